/*
 * Runs the entry screen where a user becomes logged in by Google sign-in, guest registration, a
 * sign-up dialog, or, in debug builds only, a testing sheet that offers password login and
 * random-account registration. Each route that calls the API finishes in a SimpleCallback. Its
 * onNext builds a Profile from the response user, sets it as the logged-in user, stores level,
 * experience and both JWT tokens through sharedPrefsHelper, starts HomeActivity and finishes this
 * activity. Its onError shows the network error message. Every subscription is handed to
 * addDisposable. Google sign-in runs through startGoogleSignIn, then onActivityResult, then
 * handleGoogleSignInResult, then loginWithGoogle with googleLoginCallback.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.galvibex.android.app.BuildConfig;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.BottomSheetAdapter;
import com.galvibex.android.app.client.ApiManager;
import com.galvibex.android.app.client.rpc.request.LoginUsingPasswordRpcRequest;
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest;
import com.galvibex.android.app.client.rpc.request.RegisterUsingPasswordRpcRequest;
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse;
import com.galvibex.android.core.network.exception.RpcClientException;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.RegistrationMetadata;
import com.galvibex.android.app.ui.activity.base.NetworkActivity;
import com.galvibex.android.app.ui.fragment.dialog.SignUpDialogFragment;
import com.galvibex.android.app.ui.fragment.sheet.TestingLoginBottomSheet;
import com.galvibex.android.core.utils.AppsFlyerUtils;
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils;
import com.galvibex.android.app.utility.MessageUtils;
import com.galvibex.android.app.utility.PrefsUtils;
import com.galvibex.android.app.utility.UnchangingPrefsUtils;
import com.galvibex.android.app.utility.Utility;
import com.galvibex.android.app.utility.UtilityExtensionsKt;
import com.galvibex.android.app.view.BottomSheetListView;
import com.galvibex.android.app.view.button.ButtonBackgroundView;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.touch_listener.PressEffectListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.security.SecureRandom;
import java.util.Random;

import timber.log.Timber;

/**
 * Implements TestingLoginBottomSheet.Callback so the debug testing sheet can call back into
 * loginUser and onRegisterRandomUser.
 */
public class IntroActivity extends NetworkActivity implements TestingLoginBottomSheet.Callback {
    /**
     * Also used as the fragment tag when the testing sheet is shown.
     */
    private static final String TAG = Utility.tag(IntroActivity.class);

    TextView termsOfUseText;
    LinearLayout bottomLayout;
    ButtonView playAsGuestButton;
    CardView googleLoginCard;
    ButtonBackgroundView googleBackgroundButton;

    /**
     * Null until initViews builds it, so startGoogleSignIn must not run before initViews.
     */
    GoogleSignInClient googleSignInClient;
    /**
     * Both start empty and are overwritten only when a Google sign-in result carries a non-null
     * account.
     */
    String idToken = "";
    String googleAccountId = "";

    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result.
     */
    private static final int INTENT_GOOGLE_SIGN_IN_RC = 24035;

    /**
     * Kept as a field and passed to loginWithGoogle. Unlike the other callbacks, it branches on
     * whether the server reports a new registration.
     */
    private ApiManager.SimpleCallback<LoginRpcResponse> googleLoginCallback = new ApiManager.SimpleCallback<LoginRpcResponse>() {

        @Override
        public void onSubscribe(Disposable d) {
            addDisposable(d);
        }

        @Override
        public void onNext(LoginRpcResponse response) {
            Timber.d("Register via Facebook was successful");

            // Stores the server's new-registration flag before the Profile is built from the same
            // user object.
            UnchangingPrefsUtils.markNewRegistration(response.getResult().getUser().getAbout().isNewRegistration());
            final Profile profile = new Profile(response.getResult().getUser());


            // A Handler created without a looper binds to the current thread's looper. Setting the
            // logged-in user therefore runs only after onNext returns, after the prefs writes,
            // HomeActivity.start and finish below.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Profile.setLoggedInUser(profile);
                }
            });

            FirebaseAnalyticsUtils.INSTANCE.logEvent(IntroActivity.this, "google_login_completed", new Bundle());

            sharedPrefsHelper.setInt(profile.level, "pref_user_level");
            sharedPrefsHelper.setInt(profile.experience, "pref_user_exp");
            sharedPrefsHelper.putString("pref_jwt_refresh_auth_token", response.getResult().getTokens().getRefresh());
            sharedPrefsHelper.putString("pref_jwt_auth_token", response.getResult().getTokens().getAuthenticate());

            // New accounts save the referral with false, are tracked as a Google sign-up and open
            // home with true. Returning accounts are tracked as a login and open home with false.
            if (profile.isNewRegistration()) {
                UtilityExtensionsKt.saveReferral(sharedPrefsHelper, response.getResult().getReferral(), false);
                AppsFlyerUtils.Companion appsFlyer = AppsFlyerUtils.Companion;
                appsFlyer.trackSignUpComplete(IntroActivity.this, appsFlyer.getSIGN_UP_GOOGLE());

                HomeActivity.start(IntroActivity.this, true);

            } else {
                AppsFlyerUtils.Companion.trackLogin(IntroActivity.this);
                HomeActivity.start(IntroActivity.this, false);

            }


            // Removes the intro screen from the back stack once home has been started.
            finish();
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Timber.e("Unable to make register request");
            // Both branches show the same generic network error, whatever the exception type.
            if (e instanceof RpcClientException) {
                int errorCode = ((RpcClientException) e).getCode();

                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error));

            } else {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error));
            }
        }
    };


    /**
     * Reached only through callback loginUser() from TestingLoginBottomSheet. That sheet opens only
     * when BuildConfig.DEBUG is true.
     */
    private void loginWithPassword(String username, String password) {
        // Unlike the other callbacks, this success path records no new-registration flag,
        // analytics event, referral or AppsFlyer event; it only stores the profile data and tokens
        // and opens home with false.
        ApiManager.makeApiCall(RpcRequestFactory.create(new LoginUsingPasswordRpcRequest(username, password)), new ApiManager.SimpleCallback<LoginRpcResponse>() {
            private static void loginProfile(Profile profile) {
                Profile.setLoggedInUser(profile);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(LoginRpcResponse response) {
                final Profile profile = new Profile(response.getResult().getUser());

                new Handler().post(() -> loginProfile(profile));

                sharedPrefsHelper.setInt(profile.getLevel(), "pref_user_level");
                sharedPrefsHelper.setInt(profile.experience, "pref_user_exp");
                sharedPrefsHelper.putString("pref_jwt_refresh_auth_token", response.getResult().getTokens().getRefresh());
                sharedPrefsHelper.putString("pref_jwt_auth_token", response.getResult().getTokens().getAuthenticate());

                HomeActivity.start(IntroActivity.this, false);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to register");
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error));
            }
        });
    }

    /**
     * With anonymous set to true this is the guest flow. With false it is the path from the
     * testing sheet's onRegisterRandomUser(), which creates an account from random strings.
     */
    private void register(boolean anonymous) {
        // Built from the stored media_source and campaign values. getInstance may return null, and
        // the anonymous request guards every UTM field against that.
        RegistrationMetadata metadata = RegistrationMetadata.Companion.getInstance(
                PrefsUtils.getString2("media_source", null),
                PrefsUtils.getString2("campaign", null)
        );
        // The anonymous request sends the stored referral code only while referral_code_used is
        // false; otherwise it sends null. The password request uses four independent
        // randomString() calls around "@" and ".", so its email always has 10 + 1 + 10 + 1 + 10 =
        // 32 characters. It builds its own metadata with a second getInstance call.
        ApiManager.makeApiCall(RpcRequestFactory.register(anonymous ?
                RegisterAnonymousUserRpcRequest.Companion.invoke(UnchangingPrefsUtils.getBoolean("referral_code_used", false) ? null : UnchangingPrefsUtils.getPreferences().getString("referral_code", null),
                        metadata == null ? null : metadata.getUtm_source(), metadata == null ? null : metadata.getUtm_medium(), metadata == null ? null : metadata.getUtm_campaign()) :
                new RegisterUsingPasswordRpcRequest(randomString() + "@" + randomString() + "." + randomString(), randomString(), randomString(), randomString(), null, null, null, RegistrationMetadata.Companion.getInstance(
                        PrefsUtils.getString2("media_source", null),
                        PrefsUtils.getString2("campaign", null)
                ))
        ), new ApiManager.SimpleCallback<LoginRpcResponse>() {
            private static void loginProfile(Profile profile) {
                Profile.setLoggedInUser(profile);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(LoginRpcResponse response) {
                // Only the guest registration is reported as guest_login_completed.
                if (anonymous) {
                    FirebaseAnalyticsUtils.INSTANCE.logEvent(IntroActivity.this, "guest_login_completed", new Bundle());
                }
                // Stores the server's new-registration flag for both guest and random-account
                // registration.
                UnchangingPrefsUtils.markNewRegistration(response.getResult().getUser().getAbout().isNewRegistration());
                Profile profile = new Profile(response.getResult().getUser());

                Profile.setLoggedInUser(profile);

                new Handler().post(() -> loginProfile(profile));

                sharedPrefsHelper.setInt(profile.getLevel(), "pref_user_level");
                sharedPrefsHelper.setInt(profile.experience, "pref_user_exp");

                // Registration always saves the referral with true. The Google flow does this only
                // for new registrations and passes false.
                UtilityExtensionsKt.saveReferral(sharedPrefsHelper, response.getResult().getReferral(), true);

                AppsFlyerUtils.Companion appsFlyer = AppsFlyerUtils.Companion;
                // Reports the sign-up type by flow: anonymous for the guest path and email for the
                // random-account path.
                appsFlyer.trackSignUpComplete(IntroActivity.this, anonymous ? appsFlyer.getSIGN_UP_ANONYMOUS() : appsFlyer.getSIGN_UP_EMAIL());

                sharedPrefsHelper.putString("pref_jwt_refresh_auth_token", response.getResult().getTokens().getRefresh());
                sharedPrefsHelper.putString("pref_jwt_auth_token", response.getResult().getTokens().getAuthenticate());

                // Both registration paths open home with true, whatever isNewRegistration says.
                HomeActivity.start(IntroActivity.this, true);

                finish();
            }

            @Override
            public void onError(Throwable e) {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error));
                Timber.e("Unable to register");
            }
        });
    }

    /**
     * Task.getResult throws when the sign-in task failed or was cancelled. The catch only prints
     * the stack trace, so the user gets no message and stays on this screen. A null account is
     * ignored the same way.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult();
            if (account != null) {
                googleAccountId = account.getId();
                idToken = account.getIdToken();

                // The stored idToken is passed on. The server must accept a token issued for the
                // client ID chosen in initViews.
                loginWithGoogle(idToken, googleLoginCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns 10 random lowercase letters. nextFloat is in [0, 1), so multiplying by 26 and
     * truncating always gives an index from 0 to 25. For example, 0.5f × 26 = 13 gives 'n'.
     */
    protected String randomString() {
        StringBuilder buffer = new StringBuilder();
        String characters = "abcdefghijklmnopqrstuvwxyz";

        int charactersLength = characters.length();

        Random rnd = new SecureRandom();
        // The loop ends at exactly 10, because each pass appends one character.
        while (buffer.length() < 10) {
            buffer.append(characters.charAt((int) (rnd.nextFloat() * charactersLength)));
        }
        return buffer.toString();

    }

    @Override
    public void loginUser(String username, String password) {
        // Called by TestingLoginBottomSheet, which shows only in debug builds.
        loginWithPassword(username, password);
    }

    @Override
    public void onRegisterRandomUser() {
        // Registers a non-anonymous account from random strings instead of the guest flow.
        register(false);
    }

    // View clicks

    private void onLogoClicked(View v) {
        // Shows the testing sheet only when BuildConfig.DEBUG is true.
        showTestingLoginSheet();
    }

    private void onPlayAsGuestClicked(View v) {
        playAsGuest();
    }

    private void onSignUpClicked(View v) {
        showSignUpDialog();
    }

    private void onLinksSheetItemClicked(BottomSheetDialog bottomSheetDialog, AdapterView<?> adapterView, View v, int position, long id) {
        // Positions follow the items array in showLinksSheet: 0 opens the terms page and 1 opens
        // the privacy page. Any other position only dismisses the sheet.
        switch (position) {
            case 0: {
                Utility.openUrl(this, "https://prizes.example/terms-of-service?plain=true");
                break;
            }
            case 1: {
                Utility.openUrl(this, "https://prizes.example/privacy-policy?plain=true");
                break;
            }
        }
        // The sheet is dismissed after every item click, including unmatched positions.
        bottomSheetDialog.dismiss();
    }

    // Views

    private void showLinksSheet(View v) {
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(R.layout.bottom_sheet_view);

        // The order of this array must match the position cases in onLinksSheetItemClicked.
        final String[] items = {
                getString(R.string.text_terms_of_use),
                getString(R.string.text_privacy_policy)
        };

        BottomSheetListView bottomSheetListView = bottomSheet.findViewById(R.id.listViewBtmSheet);
        bottomSheetListView.setAdapter(new BottomSheetAdapter(this, items));

        bottomSheetListView.setOnItemClickListener((p, vi, pos, id) -> onLinksSheetItemClicked(bottomSheet, p, vi, pos, id));

        bottomSheet.show();
    }


    public static void start(Context context) {
        Intent i = new Intent(context, IntroActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the intro screen becomes
        // the only activity in it and Back cannot return to earlier screens.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    /**
     * The logo click does nothing unless BuildConfig.DEBUG is true.
     */
    void showTestingLoginSheet() {
        if (BuildConfig.DEBUG) {
            TestingLoginBottomSheet.newInstance().show(getSupportFragmentManager(), TAG);
        }
    }

    void showSignUpDialog() {
        // Only shows the dialog; any result of the sign-up dialog is handled outside this class.
        SignUpDialogFragment.Companion.newInstance(null, null).show(getSupportFragmentManager(), SignUpDialogFragment.Companion.getTAG());
    }

    void playAsGuest() {
        register(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Google result is handled here. Every result, including this one, is still passed on
        // to the activity result listener below.
        if (requestCode == INTENT_GOOGLE_SIGN_IN_RC) {
            // getSignedInAccountFromIntent returns a Task even for a cancelled or failed result.
            // handleGoogleSignInResult absorbs the failure.
            Task<GoogleSignInAccount> googleTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(googleTask);
        }
        if (getActivityResultListener() != null) {
            getActivityResultListener().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intro;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and the Google client are set up before anything else can use googleSignInClient.
        initViews();

        FirebaseAnalyticsUtils.INSTANCE.logEvent(this, "intro_screen_shown", new Bundle());

        // Logs and sets the first-launch flag only when it is missing or false, so later launches
        // skip this. The flag is read through sharedPrefsHelper but written through PrefsUtils, so
        // the check relies on both using the same preferences.
        if (!sharedPrefsHelper.getPreferences().getBoolean("pref_app_first_launch", false)) {
            Timber.d("First App Launched event logged");
            PrefsUtils.setBoolean("pref_app_first_launch", true);
        }
    }

    private void initViews() {
        termsOfUseText = findViewById(R.id.termsOfUse);
        bottomLayout = findViewById(R.id.layout_bottom);
        playAsGuestButton = findViewById(R.id.btn_play_as_guest);
        googleLoginCard = findViewById(R.id.btn_google_login);
        googleBackgroundButton = findViewById(R.id.btn_google_background);
        findViewById(R.id.gameeLogo).setOnClickListener(v -> onLogoClicked(v));
        findViewById(R.id.btn_play_as_guest).setOnClickListener(v -> onPlayAsGuestClicked(v));
        // The Google card gets its click listener at the end of initViews, after the sign-in
        // client exists.
        findViewById(R.id.btn_sign_up).setOnClickListener(v -> onSignUpClicked(v));

        // The client ID requested for the ID token depends on BuildConfig.DEBUG. The server has to
        // accept a token issued for that same ID.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(BuildConfig.DEBUG
                        ? "YOUR_TEST_WEB_CLIENT_ID.apps.googleusercontent.com"
                        : "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // Signs out any account left from an earlier session, so the sign-in flow starts without a
        // remembered account.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            googleSignInClient.signOut();
        }

        // Adds the press effect to the Google card by touch. The click itself is handled by the
        // listener at the end of initViews.
        googleLoginCard.setOnTouchListener(new PressEffectListener(googleLoginCard, PressEffectListener.Type.BUTTON));
        googleBackgroundButton.setData(ButtonView.Type.WHITE, ButtonView.Size.DEFAULT, ButtonView.State.DEFAULT, null, null);

        termsOfUseText.setOnClickListener(v -> showLinksSheet(v));

        // Caps the bottom layout width on wide screens and adds side padding on narrow ones
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed only once the layout has a real width. A zero-width pass
                // leaves it registered, so the check runs again on the next layout.
                if (bottomLayout.getWidth() > 0) {
                    bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // A 480 dp wide layout is capped to 424 dp. One of 360 dp or less gets 12 dp
                // padding on each side. One of 400 dp is left as it is. The cast requires the
                // parent of bottomLayout to be a RelativeLayout.
                if (Utility.pxToDp(bottomLayout.getWidth()) > 424) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                    layoutParams.width = Utility.dpToPx(424);
                    bottomLayout.setLayoutParams(layoutParams);
                    bottomLayout.requestLayout();
                } else if (Utility.pxToDp(bottomLayout.getWidth()) <= 360) {
                    bottomLayout.setPadding(Utility.dpToPx(12), 0, Utility.dpToPx(12), 0);
                    bottomLayout.requestLayout();
                }
            }
        });


        googleLoginCard.setOnClickListener(v -> startGoogleSignIn(v));
    }

    private void startGoogleSignIn(View view) {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The result comes back in onActivityResult under INTENT_GOOGLE_SIGN_IN_RC.
        startActivityForResult(signInIntent, INTENT_GOOGLE_SIGN_IN_RC);
    }
}
