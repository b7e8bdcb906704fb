/*
 * Function0 holding the actions of a referral sheet, with kind choosing one of four. It can
 * dismiss the sheet, share the logged-in user's share URL, copy that URL to the clipboard and show
 * a confirmation, or open a fixed external form through a VIEW intent. Every branch returns Unit
 * and none keeps state between calls.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.utility.MessageUtils;
import com.galvibex.android.app.utility.Utility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReferralSheetActions implements Function0 {
    // 0/default: dismiss, 1: share link, 2: copy link, 3: open form
    public final int kind;
    public final ReferralBottomSheetFragment fragment;

    public ReferralSheetActions(ReferralBottomSheetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ReferralBottomSheetFragment referralBottomSheetFragment = this.fragment;
        switch (kind) {
            case 0:
                referralBottomSheetFragment.dismiss();
                return Unit.INSTANCE;
            case 1:
                Utility utility = Utility.INSTANCE;
                FragmentActivity activity = referralBottomSheetFragment.getActivity();
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                utility.getClass();
                // With no logged-in user, the share call receives null rather than an empty
                // string.
                com.galvibex.android.app.utility.ReferralSharingKt.shareLink(activity, loggedInUser != null ? loggedInUser.shareUrl : null);
                return Unit.INSTANCE;
            case 2:
                Profile loggedInUser2 = Profile.Companion.getLoggedInUser();
                String shareUrl = loggedInUser2 != null ? loggedInUser2.shareUrl : null;
                // Unlike sharing, copying turns a missing user or URL into an empty string. An
                // empty clip is then copied and the link-copied message still appears.
                if (shareUrl == null) {
                    shareUrl = "";
                }
                Utility utility2 = Utility.INSTANCE;
                // requireContext throws if the fragment is not attached, whereas getActivity in
                // the share branch may return null.
                Context context = referralBottomSheetFragment.requireContext();
                context.getClass();
                utility2.getClass();
                Utility.copyToClipboard(context, shareUrl);
                MessageUtils.showMessage(referralBottomSheetFragment.getString(com.galvibex.android.app.R.string.text_link_copied));
                return Unit.INSTANCE;
            case 3:
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://feedback.example/form"));
                // Any failure to start the activity, such as no app handling the VIEW intent, is
                // swallowed, so the tap then does nothing visible.
                try {
                    referralBottomSheetFragment.startActivity(intent);
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            default:
                // Kind values other than 1 to 3 dismiss, the same as kind 0.
                referralBottomSheetFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
