/*
 * Runs the welcome screen, which offers email sign-up, email login, and Facebook or Twitter
 * sign-in. Each visible social button either reuses an existing SDK session or clicks a hidden SDK
 * login button, whose callback then supplies the credentials. Both social paths send a
 * RegisterRequest, store the returned profile's auth token, and open the main screen or a platform
 * sign-up screen before finishing. SDK login results come back through onActivityResult, which
 * hands them to the Facebook CallbackManager and the Twitter button. onCreate must create
 * callbackManager before setupLoginCallbacks registers the Facebook callback with it.
 */
package com.galvibex.android.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.task.StartupTask;
import com.galvibex.android.app.client.request.RegisterRequest;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.common.FacebookConstants;
import com.galvibex.android.app.util.AuthManager;
import com.galvibex.android.core.utils.DateUtils;
import com.galvibex.android.app.util.DialogUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.PreferenceStore;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class WelcomeActivity extends BaseActivity2 {

    /**
     * Tag used by every Logger call in this activity.
     */
    public static final String LOG_TAG = AppUtils.getTag(WelcomeActivity.class);

    /**
     * Hidden SDK buttons that are never tapped directly; performClick on them starts the SDK login
     * flow, and their callbacks are attached in setupLoginCallbacks.
     */
    private LoginButton hiddenFacebookButton;
    private TwitterLoginButton hiddenTwitterButton;

    /**
     * Visible buttons the user taps; their listeners are set in setClickListeners.
     */
    private TextView facebookButton;
    private TextView twitterButton;
    private TextView registrationButton;
    private TextView loginButton;

    /**
     * Receives Facebook login results forwarded from onActivityResult; it stays null until
     * onCreate runs.
     */
    private CallbackManager callbackManager;
    /**
     * Assigned only when the launching intent asks for the dialog. It is dismissed on pause or
     * when the dialog's own listener fires.
     */
    private Dialog loadingDialog;

    /**
     * Passed to the dialog when it is created, so a click inside the dialog closes it.
     */
    private final View.OnClickListener dismissDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtils.dismiss(loadingDialog);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before setupLoginCallbacks, because registerCallback needs a non-null manager.
        callbackManager = CallbackManager.Factory.create();
        // bindViews must run before the two setup calls, since both dereference the bound button
        // fields.
        bindViews();
        setClickListeners();
        setupLoginCallbacks();

        // A missing extra defaults to false, so no dialog is shown.
        final boolean showDialog = getIntent().getBooleanExtra("extra_show_dialog", false);
        if (showDialog) {
            loadingDialog = DialogUtils.createDialog(this, dismissDialogListener);
            DialogUtils.show(loadingDialog);
        }

        // The flag reads false until it is first written, so the first-launch event is logged once
        // per install. Later launches skip this block.
        if (!PreferenceStore.getBoolean("pref_app_first_launch", false)) {
            Analytics.logFirstLaunch();
            PreferenceStore.putBoolean("pref_app_first_launch", true);
        }

        // Started on every onCreate, including when the activity is recreated.
        new StartupTask().execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results from the SDK login screens so the registered callbacks fire. Without
        // this, the hidden-button logins would never report success or failure.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (hiddenTwitterButton != null) {
            hiddenTwitterButton.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only hides the UI. A registration request still in flight can complete later and open
        // the next screen.
        hideProgress();
        DialogUtils.dismiss(loadingDialog);
    }

    /**
     * The casts assume the layout declares these ids with matching widget types, or a
     * ClassCastException is thrown.
     */
    private void bindViews() {
        facebookButton = (TextView) findViewById(R.id.btn_login_facebook);
        twitterButton = (TextView) findViewById(R.id.btn_login_twitter);
        registrationButton = (TextView) findViewById(R.id.btn_registration);
        loginButton = (TextView) findViewById(R.id.btn_login);
        hiddenFacebookButton = (LoginButton) findViewById(R.id.btn_login_facebook_hidden);
        hiddenTwitterButton = (TwitterLoginButton) findViewById(R.id.btn_login_twitter_hidden);
    }

    private void setClickListeners() {
        registrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logSignUpMethod("email");
                // The target activity is resolved by its class-name string, so renaming that class
                // breaks this call at runtime, not at compile time.
                WelcomeActivity.this.startActivity(new Intent().setClassName(WelcomeActivity.this, "com.galvibex.android.app.ui.activity.SignUpActivity"));
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logSignUpMethod("fb");

                // With an existing Facebook session, the SDK dialog is skipped and the current
                // access token goes straight to registration.
                if (AppUtils.isFacebookLoggedIn()) {
                    Logger.debug(LOG_TAG, "Already logged into Facebook");
                    final AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();

                    showProgress();
                    registerWithFacebook(fbAccessToken.getToken());
                } else {
                    // Starts the SDK login; the result arrives in the FacebookCallback set up in
                    // setupLoginCallbacks.
                    hiddenFacebookButton.performClick();
                }
            }
        });

        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logSignUpMethod("tw");
                // With an active Twitter session, its token, secret and numeric user id, as a
                // decimal string, are sent without showing the Twitter login.
                if (AppUtils.isTwitterLoggedIn()) {
                    Logger.debug(LOG_TAG, "User is already logged into Twitter");

                    final TwitterSession twitterSession = Twitter.getSessionManager().getActiveSession();
                    final TwitterAuthToken authToken = twitterSession.getAuthToken();

                    showProgress();
                    registerWithTwitter(authToken.token, authToken.secret, Long.toString(twitterSession.getUserId()));
                } else {
                    hiddenTwitterButton.performClick();
                }
            }
        });
    }

    private void setupLoginCallbacks() {
        // Read permissions must be set before the hidden button is clicked, so they apply to the
        // login it starts.
        hiddenFacebookButton.setReadPermissions(FacebookConstants.READ_PERMISSIONS);
        hiddenFacebookButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger.debug(LOG_TAG, "Register with Facebook is successful");

                showProgress();
                registerWithFacebook(loginResult.getAccessToken().getToken());
            }

            // Nothing to undo: showProgress is only called on success, so no progress indicator is
            // showing.
            @Override
            public void onCancel() {
                // user cancelled login
            }

            @Override
            public void onError(FacebookException error) {
                Logger.error(LOG_TAG, "Unable to register with Facebook");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });

        // On success the session's token, secret and user id are passed to registerWithTwitter,
        // the same call made for an existing session.
        hiddenTwitterButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                Logger.debug(LOG_TAG, "Login to Twitter is successful");

                final TwitterAuthToken authToken = result.data.getAuthToken();

                showProgress();
                registerWithTwitter(authToken.token, authToken.secret, Long.toString(result.data.getUserId()));
            }

            @Override
            public void failure(TwitterException e) {
                Logger.error(LOG_TAG, "Unable to login into Twitter");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    /**
     * The stored auth token is cleared first, so a failed request leaves no token; one is saved
     * only in the success path below.
     */
    private void registerWithTwitter(String token, String secret, String id) {
        AuthManager.clearAuthToken();
        getRequestManager().execute(new RegisterRequest(token, secret, id), new ApiCallback<RegisterResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(LOG_TAG, "Unable to register");
                // The error path hides progress and shows a toast, and the activity stays open so
                // the user can retry.
                hideProgress();

                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(RegisterResponse registerResponse) {
                Logger.debug(LOG_TAG, "Register via Twitter was successful");

                hideProgress();

                final Profile user = registerResponse.getProfile();
                // A response without a profile is shown as a network error, and the activity is
                // not finished.
                if (user != null) {
                    AuthManager.saveAuthToken(user.getAuthToken());

                    // A returning user with a non-empty nickname goes to the main screen. Example:
                    // a returning user whose nickname is empty skips the analytics block and is
                    // sent to Twitter sign-up.
                    if (!user.isNewRegistration() && !TextUtils.isEmpty(user.getNickName())) {
                        AppUtils.openMainScreen(WelcomeActivity.this);
                    } else {
                        if (user.isNewRegistration()) {
                            // Registration analytics run only for new accounts. The inviter id is
                            // read from preferences and may be null.
                            Analytics.trackEvent("2q5b86", user.getId(), PreferenceStore.getString("pref_invitor_user_id", null));
                            Analytics.trackUserId(user.getId());
                            Analytics.trackRegistration(user, DateUtils.INSTANCE.getUtcNow());
                            PreferenceStore.putBoolean("pref_new_registration", true);
                        }
                        // Set for both new users and returning users with an incomplete profile,
                        // before the sign-up screen opens.
                        PreferenceStore.putBoolean("pref_reg_tw_started", true);
                        AppUtils.openTwitterSignUp(WelcomeActivity.this, user);
                    }
                    // Finishes in both branches, so Back does not return to the welcome screen
                    // after routing.
                    WelcomeActivity.this.finish();
                } else {
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                }
            }
        });
    }

    /**
     * Mirrors registerWithTwitter, but sends only the Facebook access token and uses its own
     * sign-up screen and started flag.
     */
    private void registerWithFacebook(String accessToken) {
        AuthManager.clearAuthToken();
        getRequestManager().execute(new RegisterRequest(accessToken), new ApiCallback<RegisterResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(LOG_TAG, "Unable to make register request");
                hideProgress();

                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(RegisterResponse registerResponse) {
                Logger.debug(LOG_TAG, "Register via Facebook was successful");
                hideProgress();

                final Profile user = registerResponse.getProfile();
                if (user != null) {
                    AuthManager.saveAuthToken(user.getAuthToken());

                    // Unlike Twitter, a returning user also needs a non-empty email. Example: a
                    // returning user with a nickname but an empty email is sent to Facebook
                    // sign-up.
                    if (!user.isNewRegistration() && !TextUtils.isEmpty(user.getNickName()) && !TextUtils.isEmpty(user.email)) {
                        AppUtils.openMainScreen(WelcomeActivity.this);
                    } else {
                        if (user.isNewRegistration()) {
                            Analytics.trackEvent("2q5b86", user.getId(), PreferenceStore.getString("pref_invitor_user_id", null));
                            Analytics.trackUserId(user.getId());
                            Analytics.trackRegistration(user, DateUtils.INSTANCE.getUtcNow());
                            PreferenceStore.putBoolean("pref_new_registration", true);
                        }
                        PreferenceStore.putBoolean("pref_reg_fb_started", true);
                        AppUtils.openFacebookSignUp(WelcomeActivity.this, user);
                    }
                    // Reached after either route, so the welcome screen leaves the back stack.
                    WelcomeActivity.this.finish();
                } else {
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                }
            }
        });
    }
}
