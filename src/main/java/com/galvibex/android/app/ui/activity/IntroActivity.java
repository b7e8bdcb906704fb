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
import com.galvibex.android.app.R_2;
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

public class IntroActivity extends NetworkActivity implements TestingLoginBottomSheet.Callback {
    private static final String TAG = Utility.Y(IntroActivity.class);

    TextView termsOfUseText;
    LinearLayout bottomLayout;
    ButtonView playAsGuestButton;
    CardView googleLoginCard;
    ButtonBackgroundView googleBackgroundButton;

    GoogleSignInClient googleSignInClient;
    String idToken = "";
    String googleAccountId = "";

    /**
     * Request code tying startGoogleSignIn to the check in onActivityResult. It must stay within
     * the lower 16 bits that FragmentActivity allows, and 24035 does.
     */
    private static final int INTENT_GOOGLE_SIGN_IN_RC = 24035;

    /**
     * Handles the server login made with the Google ID token. New registrations get the referral
     * and install tracking and open home with true. Returning users open home with false.
     */
    private ApiManager.SimpleCallback<LoginRpcResponse> googleLoginCallback = new ApiManager.SimpleCallback<LoginRpcResponse>() {

        @Override
        public void onSubscribe(Disposable d) {
            H(d);
        }

        @Override
        public void onNext(LoginRpcResponse response) {
            Timber.d("Register via Facebook was successful");

            UnchangingPrefsUtils.p(response.getResult().getUser().getAbout().isNewRegistration());
            final Profile profile = new Profile(response.getResult().getUser());


            // Runs after onNext returns. The prefs writes and the navigation below happen before
            // the logged-in profile is set.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Profile.setLoggedInUser(profile);
                }
            });

            FirebaseAnalyticsUtils.q(IntroActivity.this);

            // These values are written before HomeActivity is started and this screen finishes.
            b.a("pref_user_level", profile.level);
            b.a("pref_user_exp", profile.experience);
            b.b("pref_jwt_refresh_auth_token", response.getResult().getTokens().getRefresh());
            b.b("pref_jwt_auth_token", response.getResult().getTokens().getAuthenticate());

            if (profile.isNewRegistration()) {
                Utility.G0(b, response.getResult().getReferral(), false);
                AppsFlyerUtils.Companion appsFlyer = AppsFlyerUtils.a;
                appsFlyer.l(IntroActivity.this, appsFlyer.d());

                HomeActivity.P.b(IntroActivity.this, true);

            } else {
                AppsFlyerUtils.a.i(IntroActivity.this);
                HomeActivity.P.b(IntroActivity.this, false);

            }


            finish();
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Timber.e("Unable to make register request");
            // Both branches show the same network-error message whatever the error code.
            if (e instanceof RpcClientException) {
                int errorCode = ((RpcClientException) e).b;

                MessageUtils.c(Utility.W(R_2.string.msg_network_error));

            } else {
                MessageUtils.c(Utility.W(R_2.string.msg_network_error));
            }
        }
    };


    /**
     * Reached only through callback a() from TestingLoginBottomSheet. That sheet opens only when
     * BuildConfig.a is true.
     */
    private void loginWithPassword(String username, String password) {
        ApiManager.a(j.d(new LoginUsingPasswordRpcRequest(username, password)), new ApiManager.SimpleCallback<LoginRpcResponse>() {
            private static void loginProfile(Profile profile) {
                Profile.setLoggedInUser(profile);
            }

            @Override
            public void onSubscribe(Disposable d) {
                H(d);
            }

            @Override
            public void onNext(LoginRpcResponse response) {
                final Profile profile = new Profile(response.getResult().getUser());

                new Handler().post(() -> loginProfile(profile));

                b.a("pref_user_level", profile.getLevel());
                b.a("pref_user_exp", profile.experience);
                b.b("pref_jwt_refresh_auth_token", response.getResult().getTokens().getRefresh());
                b.b("pref_jwt_auth_token", response.getResult().getTokens().getAuthenticate());

                HomeActivity.P.b(IntroActivity.this, false);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to register");
                MessageUtils.c(Utility.W(R_2.string.msg_network_error));
            }
        });
    }

    /**
     * With anonymous set to true this is the guest flow. With false it is the path from the
     * testing sheet's c(), which creates an account from random strings.
     */
    private void register(boolean anonymous) {
        ApiManager.a(j.s(anonymous ?
                new RegisterAnonymousUserRpcRequest(UnchangingPrefsUtils.u() ? null : UnchangingPrefsUtils.l(), RegistrationMetadata.Companion.getInstance(
                        PrefsUtils.m("media_source", null),
                        PrefsUtils.m("campaign", null)
                )) :
                new RegisterUsingPasswordRpcRequest(randomString() + "@" + randomString() + "." + randomString(), randomString(), randomString(), randomString(), null, null, null, RegistrationMetadata.Companion.getInstance(
                        PrefsUtils.m("media_source", null),
                        PrefsUtils.m("campaign", null)
                ))
        ), new ApiManager.SimpleCallback<LoginRpcResponse>() {
            private static void loginProfile(Profile profile) {
                Profile.setLoggedInUser(profile);
            }

            @Override
            public void onSubscribe(Disposable d) {
                H(d);
            }

            @Override
            public void onNext(LoginRpcResponse response) {
                // Only the guest registration is reported to FirebaseAnalyticsUtils.p.
                if (anonymous) {
                    FirebaseAnalyticsUtils.p(IntroActivity.this);
                }
                UnchangingPrefsUtils.p(response.getResult().getUser().getAbout().isNewRegistration());
                Profile profile = new Profile(response.getResult().getUser());

                Profile.setLoggedInUser(profile);

                new Handler().post(() -> loginProfile(profile));

                b.a("pref_user_level", profile.getLevel());
                b.a("pref_user_exp", profile.experience);

                // Registration always passes true here, while the Google path passes false.
                Utility.G0(b, response.getResult().getReferral(), true);

                AppsFlyerUtils.Companion appsFlyer = AppsFlyerUtils.a;
                appsFlyer.l(IntroActivity.this, appsFlyer.c());

                b.b("pref_jwt_refresh_auth_token", response.getResult().getTokens().getRefresh());
                b.b("pref_jwt_auth_token", response.getResult().getTokens().getAuthenticate());

                // Any successful registration opens home with true.
                HomeActivity.P.b(IntroActivity.this, true);

                finish();
            }

            @Override
            public void onError(Throwable e) {
                MessageUtils.c(Utility.W(R_2.string.msg_network_error));
                Timber.e("Unable to register");
            }
        });
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult() throws when the sign-in task failed or was cancelled. The catch below
            // then ends the flow with no message to the user.
            GoogleSignInAccount account = completedTask.getResult();
            // With a null account nothing is sent, and idToken and googleAccountId keep their
            // previous values.
            if (account != null) {
                googleAccountId = account.getId();
                idToken = account.getIdToken();

                J(idToken, googleAccountId, googleLoginCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always returns exactly 10 lowercase ASCII letters. nextFloat() lies in [0, 1), so the index
     * lies in 0..25 and never reaches 26. For example, 0.5 * 26 = 13 selects 'n'.
     */
    protected String randomString() {
        StringBuilder buffer = new StringBuilder();
        String characters = "abcdefghijklmnopqrstuvwxyz";

        int charactersLength = characters.length();

        Random rnd = new SecureRandom();
        while (buffer.length() < 10) {
            buffer.append(characters.charAt((int) (rnd.nextFloat() * charactersLength)));
        }
        return buffer.toString();

    }

    @Override
    public void a(String username, String password) {
        loginWithPassword(username, password);
    }

    @Override
    public void c() {
        register(false);
    }

    // View clicks

    private void onLogoClicked(View v) {
        showTestingLoginSheet();
    }

    private void onPlayAsGuestClicked(View v) {
        playAsGuest();
    }

    private void onSignUpClicked(View v) {
        showSignUpDialog();
    }

    /**
     * Positions follow the order of items in showLinksSheet, so 0 is terms and 1 is privacy. Any
     * other position only dismisses the sheet.
     */
    private void onLinksSheetItemClicked(BottomSheetDialog bottomSheetDialog, AdapterView<?> adapterView, View v, int position, long id) {
        switch (position) {
            case 0: {
                Utility.A0(this, "https://prizes.example/terms-of-service?plain=true");
                break;
            }
            case 1: {
                Utility.A0(this, "https://prizes.example/privacy-policy?plain=true");
                break;
            }
        }
        // The sheet is dismissed on every click, whether or not a link was opened.
        bottomSheetDialog.dismiss();
    }

    // Views

    private void showLinksSheet(View v) {
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(R_2.layout.bottom_sheet_view);

        final String[] items = {
                getString(R_2.string.text_terms_of_use),
                getString(R_2.string.text_privacy_policy)
        };

        BottomSheetListView bottomSheetListView = bottomSheet.findViewById(R_2.id.listViewBtmSheet);
        bottomSheetListView.setAdapter(new BottomSheetAdapter(this, items));

        bottomSheetListView.setOnItemClickListener((p, vi, pos, id) -> onLinksSheetItemClicked(bottomSheet, p, vi, pos, id));

        bottomSheet.show();
    }


    public static void launch(Context context) {
        Intent i = new Intent(context, IntroActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    /**
     * The logo click does nothing unless BuildConfig.a is true.
     */
    void showTestingLoginSheet() {
        if (BuildConfig.a) {
            TestingLoginBottomSheet.i0().show(getSupportFragmentManager(), TAG);
        }
    }

    void showSignUpDialog() {
        SignUpDialogFragment.l.b(null, null).show(getSupportFragmentManager(), SignUpDialogFragment.l.a());
    }

    void playAsGuest() {
        register(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Google result is handled here. Every result, including this one, is still passed on
        // to L() below.
        if (requestCode == INTENT_GOOGLE_SIGN_IN_RC) {
            Task<GoogleSignInAccount> googleTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(googleTask);
        }
        if (L() != null) {
            L().a(requestCode, resultCode, data);
        }
    }

    @Override
    protected int s() {
        return R_2.layout.activity_intro;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.m(b, this);
        initViews();
        Utility.q(b);

        FirebaseAnalyticsUtils.m(this);

        // The first-launch flag is written only once. Later launches skip this block.
        if (!b.e("pref_app_first_launch")) {
            Timber.d("First App Launched event logged");
            PrefsUtils.d("pref_app_first_launch", true);
        }
    }

    private void initViews() {
        termsOfUseText = findViewById(R_2.id.termsOfUse);
        bottomLayout = findViewById(R_2.id.layout_bottom);
        playAsGuestButton = findViewById(R_2.id.btn_play_as_guest);
        googleLoginCard = findViewById(R_2.id.btn_google_login);
        googleBackgroundButton = findViewById(R_2.id.btn_google_background);
        findViewById(R_2.id.gameeLogo).setOnClickListener(v -> onLogoClicked(v));
        findViewById(R_2.id.btn_play_as_guest).setOnClickListener(v -> onPlayAsGuestClicked(v));
        findViewById(R_2.id.btn_sign_up).setOnClickListener(v -> onSignUpClicked(v));

        // The client ID requested for the ID token depends on BuildConfig.a. The server has to
        // accept a token issued for that same ID.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(BuildConfig.a
                        ? "YOUR_TEST_WEB_CLIENT_ID.apps.googleusercontent.com"
                        : "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // A Google account cached from an earlier session is signed out. Each visit to this screen
        // then starts the Google sign-in without reusing it.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            googleSignInClient.signOut();
        }

        googleLoginCard.setOnTouchListener(new PressEffectListener(googleLoginCard, PressEffectListener.Type.BUTTON));
        googleBackgroundButton.setData(ButtonView.Type.WHITE, ButtonView.Size.DEFAULT, ButtonView.State.DEFAULT);

        termsOfUseText.setOnClickListener(v -> showLinksSheet(v));

        // Caps the bottom layout width on wide screens and adds side padding on narrow ones
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays attached until a pass with non-zero width, because a
                // zero-width pass cannot be measured.
                if (bottomLayout.getWidth() > 0) {
                    bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The width is passed through Utility.M0 before the 424 and 360 checks. Values
                // above 360 and up to 424 leave the layout unchanged.
                if (Utility.M0(bottomLayout.getWidth()) > 424) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                    layoutParams.width = Utility.P0(424);
                    bottomLayout.setLayoutParams(layoutParams);
                    bottomLayout.requestLayout();
                } else if (Utility.M0(bottomLayout.getWidth()) <= 360) {
                    bottomLayout.setPadding(Utility.P0(12), 0, Utility.P0(12), 0);
                    bottomLayout.requestLayout();
                }
            }
        });


        googleLoginCard.setOnClickListener(v -> startGoogleSignIn(v));
    }

    /**
     * The result comes back through onActivityResult under INTENT_GOOGLE_SIGN_IN_RC.
     */
    private void startGoogleSignIn(View view) {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, INTENT_GOOGLE_SIGN_IN_RC);
    }
}
