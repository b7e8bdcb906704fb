/*
 * Callback behind the profile sheet's menu entries, with the action code given at construction
 * picking one of twelve flows or a default. The flows open other sheets, an activity, the ad SDK's
 * debugging suite, sign-up or registration dialogs and external pages, dismiss the sheet, confirm
 * logout, or ask for confirmation before deleting the account. The default sets the fragment's
 * dialog visibility state to false. Most flows call requireContext() or requireActivity(), which
 * throw IllegalStateException when the fragment is not attached. Every path returns Unit.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Constants;
import com.galvibex.android.app.ui.fragment.dialog.DialogButtonClickListener;
import com.galvibex.android.app.helper.DialogOptionsHelper;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.QuestTesterActivity;
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.RegistrationViaSocialsDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.SignUpDialogFragment;
import com.galvibex.android.app.utility.Utility;
import com.weldedor.android.xmediator.core.api.XMediatorAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileMenuAction implements Function0 {
    public final int action;
    public final ProfileBottomSheetFragment fragment;

    public ProfileMenuAction(ProfileBottomSheetFragment profileBottomSheetFragment, int i) {
        this.action = i;
        this.fragment = profileBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        int i2 = this.action;
        ProfileBottomSheetFragment profileBottomSheetFragment = this.fragment;
        switch (i2) {
            case 0:
                ProfileBottomSheetFragment.Companion companion = ProfileBottomSheetFragment.Companion;
                SearchGameBottomSheetFragment.Companion companion2 = SearchGameBottomSheetFragment.Companion;
                // getActivity() returns null instead of throwing when the fragment is detached,
                // and the search sheet's companion receives that value as it is.
                companion2.show(profileBottomSheetFragment.getActivity());
                break;
            case 1:
                ProfileBottomSheetFragment.Companion companion3 = ProfileBottomSheetFragment.Companion;
                QuestTesterActivity.Companion companion4 = QuestTesterActivity.Companion;
                Context requireContext = profileBottomSheetFragment.requireContext();
                requireContext.getClass();
                // The tester activity is started from the fragment's context, which must be
                // non-null for getClass() to pass.
                companion4.navigateTo(requireContext);
                break;
            case 2:
                ProfileBottomSheetFragment.Companion companion5 = ProfileBottomSheetFragment.Companion;
                FragmentActivity requireActivity = profileBottomSheetFragment.requireActivity();
                requireActivity.getClass();
                // The ad SDK's debugging suite opens on top of the hosting activity.
                XMediatorAds.openDebuggingSuite(requireActivity);
                break;
            case 3:
                ProfileBottomSheetFragment.Companion companion6 = ProfileBottomSheetFragment.Companion;
                EditProfileBottomSheetFragment.Companion companion7 = EditProfileBottomSheetFragment.Companion;
                // The edit sheet receives a new callback object that holds this profile fragment.
                companion7.show(profileBottomSheetFragment.requireActivity(), new ProfileBottomSheetFragment$openEditProfile$1(profileBottomSheetFragment));
                break;
            case 4:
                ProfileBottomSheetFragment.Companion companion8 = ProfileBottomSheetFragment.Companion;
                SignUpDialogFragment.Companion companion9 = SignUpDialogFragment.Companion;
                // The DEFAULT type and a null second argument are passed, and the dialog is shown
                // on the activity's fragment manager under the companion's tag.
                BaseDialogFragment newInstance = companion9.newInstance(SignUpDialogFragment.Companion.Type.DEFAULT, null);
                FragmentManager supportFragmentManager = profileBottomSheetFragment.requireActivity().getSupportFragmentManager();
                supportFragmentManager.getClass();
                newInstance.show(supportFragmentManager, companion9.getTAG());
                break;
            case 5:
                ProfileBottomSheetFragment.Companion companion10 = ProfileBottomSheetFragment.Companion;
                Utility utility = Utility.INSTANCE;
                Context requireContext2 = profileBottomSheetFragment.requireContext();
                requireContext2.getClass();
                Constants.INSTANCE.getClass();
                utility.getClass();
                // The VIEW intent is wrapped in a chooser titled with the text_select string, so
                // the user picks which app opens the fixed help page.
                requireContext2.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse("https://wiki.app.example/gameplay/prizes-faq")), Utility.getString(R.string.text_select)));
                break;
            case 6:
                ProfileBottomSheetFragment.Companion companion11 = ProfileBottomSheetFragment.Companion;
                // dismissAllowingStateLoss works even after the host has saved its state, whereas
                // code 7 calls plain dismiss(), which commits without that allowance.
                profileBottomSheetFragment.dismissAllowingStateLoss();
                break;
            case 7:
                ProfileBottomSheetFragment.Companion companion12 = ProfileBottomSheetFragment.Companion;
                profileBottomSheetFragment.dismiss();
                break;
            case 8:
                ProfileBottomSheetFragment.Companion companion13 = ProfileBottomSheetFragment.Companion;
                Context requireContext3 = profileBottomSheetFragment.requireContext();
                requireContext3.getClass();
                // Codes 8 and 9 open fixed policy and terms pages through Utility.openUrl, using
                // the fragment's context.
                Utility.openUrl(requireContext3, "https://prizes.app.example/privacy-policy?plain=true");
                break;
            case 9:
                ProfileBottomSheetFragment.Companion companion14 = ProfileBottomSheetFragment.Companion;
                Context requireContext4 = profileBottomSheetFragment.requireContext();
                requireContext4.getClass();
                Utility.openUrl(requireContext4, "https://prizes.app.example/terms-of-service?plain=true");
                break;
            case 10:
                ProfileBottomSheetFragment.Companion companion15 = ProfileBottomSheetFragment.Companion;
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                // The social registration dialog appears only for a logged-in user who has no
                // Google id and whose anonymous flag is not 1. A missing user, a set Google id or
                // an anonymous flag of 1 leads to the logout confirmation instead.
                if (loggedInUser != null && TextUtils.isEmpty(loggedInUser.getGoogleId()) && loggedInUser.getAnonymousFlag() != 1) {
                    RegistrationViaSocialsDialogFragment.Companion companion16 = RegistrationViaSocialsDialogFragment.Companion;
                    BaseDialogFragment newInstance2 = companion16.newInstance();
                    FragmentManager supportFragmentManager2 = profileBottomSheetFragment.requireActivity().getSupportFragmentManager();
                    supportFragmentManager2.getClass();
                    newInstance2.show(supportFragmentManager2, companion16.getTAG());
                } else {
                    DialogOptionsHelper.Companion companion17 = DialogOptionsHelper.Companion;
                    Context requireContext5 = profileBottomSheetFragment.requireContext();
                    requireContext5.getClass();
                    String string = profileBottomSheetFragment.getString(R.string.text_logout);
                    string.getClass();
                    String string2 = profileBottomSheetFragment.getString(R.string.text_are_you_sure_you_want_to_log_out);
                    string2.getClass();
                    String string3 = profileBottomSheetFragment.getString(R.string.text_cancel);
                    string3.getClass();
                    String string4 = profileBottomSheetFragment.getString(R.string.text_logout);
                    string4.getClass();
                    // The title and the last button label both use text_logout, the cancel label
                    // comes before it, and the confirm listener holds the fragment.
                    companion17.showTextDialog(requireContext5, string, string2, string3, string4, new LogoutConfirmListener(profileBottomSheetFragment));
                }
                break;
            case 11:
                ProfileBottomSheetFragment.Companion companion18 = ProfileBottomSheetFragment.Companion;
                AlertDialog.Builder builder = new AlertDialog.Builder(profileBottomSheetFragment.requireContext());
                builder.setTitle(profileBottomSheetFragment.getString(R.string.text_delete_account_question_mark));
                // The delete description string is formatted with the literal DELETE as its
                // argument.
                builder.setMessage(profileBottomSheetFragment.getString(R.string.text_delete_account_description, "DELETE"));
                View inflate = LayoutInflater.from(profileBottomSheetFragment.requireContext()).inflate(R.layout.dialog_delete_account, null, false);
                View findViewById = inflate.findViewById(R.id.input);
                findViewById.getClass();
                // The cast requires the input view in the delete layout to be an EditText, and
                // getClass() above fails first if the view is missing.
                EditText editText = (EditText) findViewById;
                builder.setView(inflate);
                // The positive button gets no listener here; the show listener set below receives
                // the dialog, the input field and the fragment once the dialog is shown.
                builder.setPositiveButton(R.string.text_delete, null);
                // The cancel button uses DialogButtonClickListener with code 1.
                builder.setNegativeButton(android.R.string.cancel, new DialogButtonClickListener(1));
                AlertDialog create = builder.create();
                create.getClass();
                // The listener is set before show(), so it is already in place when the dialog
                // first appears.
                create.setOnShowListener(new DeleteDialogShowListener(create, editText, profileBottomSheetFragment));
                create.show();
                break;
            default:
                ProfileBottomSheetFragment.Companion companion19 = ProfileBottomSheetFragment.Companion;
                // The default covers every code above 11 and any negative code.
                profileBottomSheetFragment.dialogVisibleState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
