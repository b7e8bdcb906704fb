/*
 * Runs the intro screen that opens the app: animated game buttons, a rotating title, playable game
 * tiles, and a sign-up dialog with email, Facebook and Twitter options. The intro ends once,
 * either 6 seconds after each resume or about 100 ms after a touch on the swipe area; the shared
 * introFinished flag stops a second run. Ending the intro plays the buttons' exit animations,
 * fades the game tiles in and runs the title through its second and third texts. Either social
 * login yields a token that is sent in a RegisterRequest. The reply then opens the matching
 * sign-up completion screen or the main screen and finishes this activity.
 */
package com.galvibex.android.app.ui.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.task.StartupTask;
import com.galvibex.android.app.common.FacebookPermissions;
import com.galvibex.android.app.client.request.RegisterRequest;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.util.AnalyticsTracker;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.AuthManager;
import com.galvibex.android.core.utils.DateUtils;
import com.galvibex.android.app.util.DialogUtils;
import com.galvibex.android.app.util.EventTracker;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PrefUtils;
import com.galvibex.android.app.util.ToastUtils;
import com.galvibex.android.app.model.Game;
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

public class IntroFeedActivity extends BaseActivity2 {
    private static final String TAG = AppUtils.getTag(IntroFeedActivity.class);

    // Layout
    private RelativeLayout swipeLayout;
    private ImageView playBasketBoyButton;
    private ImageView playKarateKidoButton;
    private ImageView playSpaceOrbitButton;
    private ImageView playSpikyFishButton;
    private TextView continueButton;
    private ImageView basketBoyImage;
    private ImageView karateKidoImage;
    private ImageView spaceOrbitImage;
    private ImageView spikyFishImage;
    private TextView titleText;
    private ImageView swipeTopImage;

    // Operational
    private CallbackManager callbackManager;
    /**
     * Built while the activity is constructed on the main thread, so every runnable posted here
     * runs there, one at a time. That is why introFinished needs no locking.
     */
    private final Handler handler = new Handler();
    /**
     * Created in setupListeners and dismissed in onPause, so it never stays open while the
     * activity is paused.
     */
    private Dialog getMuchMoreDialog;
    /**
     * Both login buttons are hidden widgets. The dialog's own buttons call performClick on them to
     * start the SDK login flow, and their callbacks are wired in setupLoginCallbacks.
     */
    private LoginButton facebookLoginButton;
    private TwitterLoginButton twitterLoginButton;
    /**
     * Set to true after the first finishIntro call. Both the auto-finish and the swipe runnables
     * check it, so the exit animations run only once.
     */
    private boolean introFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: callbackManager must exist before setupLoginCallbacks registers on it.
        // bindViews must run before the setup methods, which dereference the view fields.
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();

        bindViews();
        setupListeners();
        setupLoginCallbacks();
        setupGameClicks();

        new StartupTask().execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intro_feed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts a fresh auto-finish. If the intro has not ended, it ends 6000 ms after
        // the activity comes back to the front.
        scheduleAutoFinish(6000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also drops any pending auto-finish, swipe finish or delayed title fade. After a pause,
        // the intro can be ended again only by the auto-finish posted in onResume, or by another
        // touch.
        DialogUtils.dismiss(getMuchMoreDialog);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Hands the login activity results to the Facebook CallbackManager and the TwitterLoginButton.
     * Without this, their success and failure callbacks never fire after performClick opens the
     * external login flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (twitterLoginButton != null) {
            twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // Bind views
    private void bindViews() {
        swipeLayout = (RelativeLayout) findViewById(R.id.layout_swipe);
        playBasketBoyButton = (ImageView) findViewById(R.id.btn_play_basket_boy);
        playKarateKidoButton = (ImageView) findViewById(R.id.btn_play_karate_kido);
        playSpaceOrbitButton = (ImageView) findViewById(R.id.btn_play_space_orbit);
        playSpikyFishButton = (ImageView) findViewById(R.id.btn_play_spiky_fish_2);
        continueButton = (TextView) findViewById(R.id.button_continue);
        basketBoyImage = (ImageView) findViewById(R.id.image_play_basket_boy);
        karateKidoImage = (ImageView) findViewById(R.id.image_play_karate_kido);
        spaceOrbitImage = (ImageView) findViewById(R.id.image_play_space_orbit);
        spikyFishImage = (ImageView) findViewById(R.id.image_play_spiky_fish_2);
        titleText = (TextView) findViewById(R.id.text_title);
        swipeTopImage = (ImageView) findViewById(R.id.image_swipe_top);

        // These buttons are not visible, but they are kept so their SDK callbacks and permissions
        // can be reused from the dialog.
        facebookLoginButton = (LoginButton) findViewById(R.id.btn_login_facebook_hidden);
        twitterLoginButton = (TwitterLoginButton) findViewById(R.id.btn_login_twitter_hidden);
    }

    /** Setup the listeners */
    private void setupListeners() {
        // dialogClickListener is a field initialised when the activity is constructed, so it is
        // already non-null when passed here during onCreate.
        getMuchMoreDialog = DialogUtils.createSignUpDialog(this, AppUtils.getResString(R.string.text_get_much_more), dialogClickListener);

        // Play buttons animations
        AppUtils.startAnimation(playBasketBoyButton, R.anim.anim_intro_skipper);
        AppUtils.startAnimation(playKarateKidoButton, R.anim.anim_intro_rainbow_blocks);
        AppUtils.startAnimation(playSpaceOrbitButton, R.anim.anim_intro_spiky_fish);
        AppUtils.startAnimation(playSpikyFishButton, R.anim.anim_intro_snake);

        // The four play buttons and the arrow start their looping entry animations at once.
        // hideIntroAnimations later replaces them with the matching exit animations.
        AppUtils.startAnimation(swipeTopImage, R.anim.anim_intro_arrow_top);

        //Clicks
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.show(getMuchMoreDialog);
            }
        });

        // Swipe
        swipeLayout.setOnTouchListener(new View.OnTouchListener() {
            // Returning true on ACTION_DOWN is needed for the touch stream to keep reaching this
            // listener, so the later ACTION_UP arrives here. Other actions return false.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        result = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (!introFinished) {
                            // Several taps within 100 ms can each post a runnable. The second
                            // check inside run lets only the first of them call finishIntro.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!introFinished) {
                                        finishIntro();
                                        introFinished = true;
                                    }
                                }
                            }, 100);
                        }
                        result = true;
                        break;
                    }
                }
                return result;
            }
        });
    }

    /** Schedule intro animations finish */
    private void scheduleAutoFinish(long time) {
        // Runs on the main thread after the given delay. If a touch has already ended the intro,
        // it does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!introFinished) {
                    finishIntro();
                    introFinished = true;
                }
            }
        }, time);
    }

    /** Finish intro animations */
    private void finishIntro() {
        // Starts two independent chains: the play buttons' exit animations, whose end fades the
        // game tiles in, and the title fade-out chain.
        hideIntroAnimations();
        startTitleAnimation();

        // The arrow's looping animation is cleared before hiding, so it does not keep drawing
        // after the view is hidden.
        swipeTopImage.clearAnimation();
        AppUtils.hideViews(new View[]{swipeTopImage});
    }

    /** Setup the login callbacks */
    private void setupLoginCallbacks() {
        // Facebook success goes straight to registerWithFacebook with the new access token. The
        // progress indicator is shown first and hidden in the request callback.
        facebookLoginButton.setReadPermissions(FacebookPermissions.READ_PERMISSIONS);
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger.debug(TAG, "Register with Facebook is successful");
                showProgress();
                registerWithFacebook(loginResult.getAccessToken().getToken());
            }

            // A cancelled Facebook login leaves the screen as is, with no message and no progress
            // indicator.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                Logger.error(TAG, "Unable to register with Facebook");
                ToastUtils.showToast(AppUtils.getResString(R.string.msg_network_error));
            }
        });

        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                Logger.debug(TAG, "Login to Twitter is successful");

                // The Twitter token, secret and numeric user id (converted to a String) are all
                // sent. The Facebook path sends only the token.
                TwitterAuthToken authToken = result.data.getAuthToken();
                showProgress();
                registerWithTwitter(authToken.token, authToken.secret, Long.toString(result.data.getUserId()));
            }

            @Override
            public void failure(TwitterException exception) {
                Logger.error(TAG, "Unable to login into Twitter");
                ToastUtils.showToast(AppUtils.getResString(R.string.msg_network_error));
            }
        });
    }

    /** Setup the game image clicks */
    private void setupGameClicks() {
        // All four tiles share one listener, which tells the games apart by the clicked view's id.
        basketBoyImage.setOnClickListener(gameClickListener);
        karateKidoImage.setOnClickListener(gameClickListener);
        spaceOrbitImage.setOnClickListener(gameClickListener);
        spikyFishImage.setOnClickListener(gameClickListener);
    }

    // Listeners

    /** Get much more dialog listener */
    private final View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog is closed before any branch runs, so it is also closed when the clicked
            // id matches no case.
            DialogUtils.dismiss(getMuchMoreDialog);
            switch (view.getId()) {
                case R.id.btn_registration: {
                    AnalyticsTracker.trackSignUpMethod("email");
                    startActivity(new Intent(IntroFeedActivity.this, SignUpActivity.class));
                    break;
                }
                case R.id.btn_login_facebook: {
                    // If a Facebook session already exists, its token is registered directly.
                    // Otherwise the hidden button starts the login, and the result returns through
                    // onActivityResult to the callback in setupLoginCallbacks.
                    AnalyticsTracker.trackSignUpMethod("fb");
                    // check the state of current login
                    if (AppUtils.isFacebookLoggedIn()) {
                        Logger.debug(TAG, "Already logged into Facebook");
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        showProgress();
                        registerWithFacebook(accessToken.getToken());
                    } else {
                        facebookLoginButton.performClick();
                    }
                    break;
                }
                case R.id.btn_login_twitter: {
                    AnalyticsTracker.trackSignUpMethod("tw");
                    // Same pattern as Facebook: an active session is reused, otherwise the hidden
                    // Twitter button starts a login that ends in the setCallback success handler.
                    if (AppUtils.isTwitterLoggedIn()) {
                        Logger.debug(TAG, "User is already logged into Twitter");

                        // use the active session
                        TwitterSession session = Twitter.getSessionManager().getActiveSession();
                        TwitterAuthToken authToken = session.getAuthToken();

                        showProgress();
                        registerWithTwitter(authToken.token, authToken.secret, Long.toString(session.getUserId()));
                    } else {
                        twitterLoginButton.performClick();
                    }
                    break;
                }
                case R.id.btn_login:
                    startActivity(new Intent(IntroFeedActivity.this, LoginActivity.class));
                    break;
            }
        }
    };

    /** Game image click listener */
    private final View.OnClickListener gameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each value comes from the view id: id and pad id are parsed from string resources,
            // and the name comes straight from one. The Game travels to GameActivity as a
            // Parcelable extra under "extra_game".
            int resId = view.getId();

            Game game = new Game();
            game.id = getGameId(resId);
            game.setName(getGameName(resId));
            game.setGamePadId(getGamePadId(resId));

            Intent intent = new Intent(IntroFeedActivity.this, GameActivity.class);
            intent.putExtra("extra_game", (Parcelable) game);
            startActivity(intent);
        }
    };

    /** Second title animation listener */
    private final Animator.AnimatorListener secondTitleAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Runs when the first fade-out (1 to 0 over 500 ms) ends. Taking the start of the
            // intro's end as t, the second text fades in by t+1000 ms. At t+4000 ms the fade-out
            // toward the third text begins, and the third text is fully visible around t+5000 ms.
            titleText.setText(AppUtils.getResString(R.string.text_title_intro_feed_second));
            AppUtils.animateAlpha(titleText, 500, new float[]{0, 1});

            // This 3500 ms post shares the handler cleared in onPause, so a pause inside this
            // window stops the title at the second text.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.animateAlphaWithListener(titleText, 500, thirdTitleAnimListener, new float[]{1, 0});
                }
            }, 3500);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /** Third title animation listener */
    private final Animator.AnimatorListener thirdTitleAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Last step of the title chain: nothing is scheduled after the third text fades in, so
            // it stays on screen.
            titleText.setText(AppUtils.getResString(R.string.text_title_intro_feed_third));
            AppUtils.animateAlpha(titleText, 500, new float[]{0, 1});
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /** Skip button animation listener */
    private final Animation.AnimationListener skipAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only the basket boy button's exit animation carries this listener, so all four tiles
            // fade in (0 to 1 over 500 ms) when that one animation ends.
            AppUtils.animateAlpha(basketBoyImage, 500, new float[]{0, 1});
            AppUtils.animateAlpha(karateKidoImage, 500, new float[]{0, 1});
            AppUtils.animateAlpha(spaceOrbitImage, 500, new float[]{0, 1});
            AppUtils.animateAlpha(spikyFishImage, 500, new float[]{0, 1});
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    // Operations

    /** Hide the intro animations of the buttons */
    private void hideIntroAnimations() {
        // The other three buttons run their exit animations without a listener. Their timing does
        // not affect when the tiles appear.
        AppUtils.startAnimation(playBasketBoyButton, R.anim.anim_intro_skipper_back, skipAnimListener);
        AppUtils.startAnimation(playKarateKidoButton, R.anim.anim_intro_rainbow_blocks_back);
        AppUtils.startAnimation(playSpaceOrbitButton, R.anim.anim_intro_spiky_fish_back);
        AppUtils.startAnimation(playSpikyFishButton, R.anim.anim_intro_snake_back);
    }

    /** Start title animation */
    private void startTitleAnimation() {
        AppUtils.animateAlphaWithListener(titleText, 500, secondTitleAnimListener, new float[]{1, 0});
    }

    /** Register with Facebook */
    private void registerWithFacebook(String token) {
        // The stored auth token is cleared before the request, so a failed request leaves no old
        // token saved.
        AuthManager.clearAuthToken();
        getRequestManager().execute(new RegisterRequest(token), new ApiCallback<RegisterResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to make register request");
                hideProgress();
                ToastUtils.showToast(AppUtils.getResString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(RegisterResponse response) {
                Logger.debug(TAG, "Register via Facebook was successful");
                hideProgress();

                Profile profile = response.getProfile();
                // A reply without a profile counts as failure: a toast is shown and the activity
                // stays open, with the progress indicator already hidden.
                if (profile == null) {
                    ToastUtils.showToast(AppUtils.getResString(R.string.msg_network_error));
                } else {
                    AuthManager.saveAuthToken(profile.getAuthToken());
                    // The Facebook path sends the user to sign-up completion when the account is
                    // new or its nickname or email is empty. For example, an existing user with a
                    // nickname but no email goes to the sign-up screen, not the main screen.
                    if (profile.isNewRegistration() || TextUtils.isEmpty(profile.getNickName()) || TextUtils.isEmpty(profile.getEmail())) {
                        if (profile.isNewRegistration()) {
                            EventTracker.trackEvent("2q5b86", profile.getId(), PrefUtils.getString("pref_invitor_user_id"));
                            AnalyticsTracker.trackUserId(profile.getId());
                            AnalyticsTracker.trackRegistration(profile, DateUtils.INSTANCE.getUtcNow());
                            // The new-registration tracking and this flag are written only for new
                            // accounts. The "started" flag below is written for every user sent to
                            // sign-up completion.
                            PrefUtils.putBoolean("pref_new_registration", true);
                        }
                        PrefUtils.putBoolean("pref_reg_fb_started", true);
                        AppUtils.openFacebookSignUp(IntroFeedActivity.this, profile);
                    } else {
                        AppUtils.openMainActivity(IntroFeedActivity.this);
                    }
                    // Reached on both success branches, so this screen is closed whichever
                    // activity was opened.
                    finish();
                }
            }
        });
    }

    /** Register with Twitter */
    private void registerWithTwitter(String token, String secret, String userId) {
        AuthManager.clearAuthToken();
        getRequestManager().execute(new RegisterRequest(token, secret, userId), new ApiCallback<RegisterResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to register");
                hideProgress();
                ToastUtils.showToast(AppUtils.getResString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(RegisterResponse response) {
                Logger.debug(TAG, "Register via Twitter was successful");
                hideProgress();

                Profile profile = response.getProfile();
                if (profile == null) {
                    ToastUtils.showToast(AppUtils.getResString(R.string.msg_network_error));
                } else {
                    AuthManager.saveAuthToken(profile.getAuthToken());
                    // Unlike the Facebook path, email is not checked. An existing Twitter user
                    // with a nickname but no email goes straight to the main screen.
                    if (profile.isNewRegistration() || TextUtils.isEmpty(profile.getNickName())) {
                        if (profile.isNewRegistration()) {
                            EventTracker.trackEvent("2q5b86", profile.getId(), PrefUtils.getString("pref_invitor_user_id"));
                            AnalyticsTracker.trackUserId(profile.getId());
                            AnalyticsTracker.trackRegistration(profile, DateUtils.INSTANCE.getUtcNow());
                            PrefUtils.putBoolean("pref_new_registration", true);
                        }
                        PrefUtils.putBoolean("pref_reg_tw_started", true);
                        AppUtils.openTwitterSignUp(IntroFeedActivity.this, profile);
                    } else {
                        AppUtils.openMainActivity(IntroFeedActivity.this);
                    }
                    finish();
                }
            }
        });
    }

    /** Extract the game id based on view which has been clicked */
    private int getGameId(int viewId) {
        String id;
        // The mapping must cover the same four image ids as setupGameClicks. Any other id falls to
        // the default.
        switch (viewId) {
            case R.id.image_play_basket_boy:
                id = getString(R.string.game_id_basket_boy);
                break;
            case R.id.image_play_karate_kido:
                id = getString(R.string.game_id_karate_kido);
                break;
            case R.id.image_play_space_orbit:
                id = getString(R.string.game_id_space_orbit);
                break;
            case R.id.image_play_spiky_fish_2:
                id = getString(R.string.game_id_spiky_fish_2);
                break;
            default:
                // The default "0" parses to 0, so an unknown view gives game id 0 rather than an
                // exception.
                id = "0";
                break;
        }

        // The matched resource string must contain a decimal integer, or Integer.parseInt throws
        // NumberFormatException inside the click handler.
        return Integer.parseInt(id);
    }

    /** Extract the game name based on view which has been clicked */
    private String getGameName(int viewId) {
        String name;
        switch (viewId) {
            case R.id.image_play_basket_boy:
                name = getString(R.string.game_name_basket_boy);
                break;
            case R.id.image_play_karate_kido:
                name = getString(R.string.game_name_karate_kido);
                break;
            case R.id.image_play_space_orbit:
                name = getString(R.string.game_name_space_orbit);
                break;
            case R.id.image_play_spiky_fish_2:
                name = getString(R.string.game_name_spiky_fish_2);
                break;
            default:
                // An unmatched id gives an empty name, not null.
                name = "";
                break;
        }

        return name;
    }

    /** Extract the game pad id based on view which has been clicked */
    private int getGamePadId(int viewId) {
        String id;
        switch (viewId) {
            case R.id.image_play_basket_boy:
                id = getString(R.string.game_pad_id_basket_boy);
                break;
            case R.id.image_play_karate_kido:
                id = getString(R.string.game_pad_id_karate_kido);
                break;
            case R.id.image_play_space_orbit:
                id = getString(R.string.game_pad_id_space_orbit);
                break;
            case R.id.image_play_spiky_fish_2:
                id = getString(R.string.game_pad_id_spiky_fish_2);
                break;
            default:
                id = "0";
                break;
        }

        // Same parsing rule as getGameId: the default gives pad id 0, and a matched resource must
        // hold an integer.
        return Integer.parseInt(id);
    }
}
