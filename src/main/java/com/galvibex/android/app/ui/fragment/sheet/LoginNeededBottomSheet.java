/*
 * Offers sign-in choices in a bottom sheet: close, Facebook, Account Kit phone login, email
 * sign-up and email login. onCreateView builds a CallbackManager and registers it with a hidden
 * Facebook LoginButton. onActivityResult forwards every result to that manager before checking for
 * the Account Kit request code. The Facebook option either toasts when a session already exists or
 * clicks the hidden button to start the login flow. The email options open other activities and
 * dismiss the sheet.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.common.FacebookConstants;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.LoginActivity;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;

import timber.log.Timber;

public class LoginNeededBottomSheet extends BaseBottomDialogFragment {

    public final static String TAG = AppUtils.getTag(LoginNeededBottomSheet.class);

    /**
     * Kept hidden in the layout; onFbClick triggers it with performClick, so the SDK's login flow
     * starts from a different visible button.
     */
    @BindView(R.id.btn_login_facebook_hidden)
    LoginButton mBtnLoginFacebookHidden;

    /**
     * Created in setupViews; it stays null until onCreateView has run, which onActivityResult
     * checks.
     */
    private CallbackManager callbackManager;

    public static LoginNeededBottomSheet newInstance() {
        return new LoginNeededBottomSheet();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_login_needed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // setupViews dereferences mBtnLoginFacebookHidden, so the field must already be bound here
        // or a NullPointerException follows.
        setupViews();
        return view;
    }

    private void setupViews() {
        callbackManager = CallbackManager.Factory.create();
        mBtnLoginFacebookHidden.setReadPermissions(FacebookConstants.READ_PERMISSIONS);
        // Tying the button to this fragment makes the login result come back to this fragment's
        // onActivityResult, where callbackManager picks it up.
        mBtnLoginFacebookHidden.setFragment(this);
        mBtnLoginFacebookHidden.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleSuccess(loginResult);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                Logger.error(TAG, "Unable to connect account with Facebook");
                Toaster.show(AppUtils.getString(R.string.msg_unable_connect_fb));
            }
        });
    }

    /**
     * Runs on a successful Facebook login and only shows the connecting toast.
     */
    protected void handleSuccess(LoginResult loginResult) {
        Toaster.show(AppUtils.getString(R.string.text_connecting));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to callbackManager first, and the Account Kit check below still runs
        // afterwards.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);

        // Account Kit sign-up result
        if (requestCode == 24027) {
            // 24027 matches the code passed to startActivityForResult in launchAccountKit. A null
            // data Intent counts as failure: it shows a toast and returns early.
            if (data == null) {
                Timber.d("Unable to pair device with Account Kit");
                Toaster.show(AppUtils.getString(R.string.msg_unable_connect_account_kit));

                return;
            }

            AccountKitLoginResult loginResult = data.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);

            // An error shows a toast. A result that is neither cancelled nor missing its token is
            // logged as success and its token is read. A cancel shows nothing.
            if (loginResult.getError() != null) {
                Timber.e("Unable to pair device with Account Kit");
                Toaster.show(AppUtils.getString(R.string.msg_unable_connect_account_kit));
            } else if (!loginResult.wasCancelled() && loginResult.getAccessToken() != null) {
                Timber.e("Device paired with Account Kit successfully");
                String accountKitToken = loginResult.getAccessToken().getToken();
            }
        }
    }

    @OnClick
    void onCloseClick() {
        dismiss();
    }

    @OnClick
    void onFbClick() {
        // With an active Facebook session, no new login starts. Otherwise the hidden LoginButton
        // is clicked, and its result arrives through callbackManager.
        if (AppUtils.isFacebookLoggedIn()) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            Toaster.show(AppUtils.getString(R.string.text_connecting));
        } else
            mBtnLoginFacebookHidden.performClick();
    }

    @OnClick
    void onAccountKitClick() {
        launchAccountKit();
    }

    /**
     * Configures phone-number login that returns an access token rather than an authorization
     * code, and enables reading phone state and the initial SMS button. The activity starts with
     * request code 24027, which onActivityResult checks.
     */
    private void launchAccountKit() {
        final Intent intent = new Intent(getActivity(), AccountKitActivity.class);

        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);

        configurationBuilder.setReadPhoneStateEnabled(true);
        configurationBuilder.setEnableInitialSmsButton(true);

        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());

        startActivityForResult(intent, 24027);
    }

    @OnClick void onSignUpEmailClick() {
        // A logged-in Profile must exist here. Its nickname is passed to the sign-up screen.
        // SignUpActivity, named by class: it waits on the onboarding screens it opens.
        startActivity(new Intent().setClassName(requireContext(), "com.galvibex.android.app.ui.activity.SignUpActivity")
                .putExtra("extra_nickname", Profile.getLoggedInUser().getNickName()));
        dismiss();
    }

    @OnClick void onLoginEmailClick() {
        // Opens LoginActivity from the host activity, then closes this sheet.
        LoginActivity.start((Context) getActivity());
        dismiss();
    }
}
