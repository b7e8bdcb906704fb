/*
 * Intro screen shown before sign-in, with a full-screen background video, a pulsing sign-up
 * button, and sign-up and login buttons that open their activities. onCreate initialises the app
 * helpers, sizes the views, logs the first launch only once and ends any Facebook login session. A
 * forgot-password dialog can be requested through the start extra, and handleIntent acts on it
 * both at creation and through onNewIntent.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.ConfirmSkipLoginDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.ForgotPasswordDialogFragment;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.PreferenceUtils;
import com.galvibex.android.app.util.Startup;

import timber.log.Timber;

public class BazaarIntroActivity extends BaseActivity2 implements ConfirmSkipLoginDialogFragment.SkipLoginListener{

    private static final String TAG = AppUtils.createTag(BazaarIntroActivity.class);

   

    /**
     * Assigned by BazaarIntroActivity_ViewBinding from btn_sign_up, which also sends its clicks to
     * onSignUpClicked.
     */
    View mBtnSignUp;

    @BindView(R.id.video_intro)
    VideoView mVideoBackground;

    private BaseDragDialogFragment forgotPasswordDialog;


    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task: the activities above it
     * are closed, and it receives the intent through onNewIntent instead of being created again.
     */
    public static void start(Context context, boolean showForgotPasswordDialog) {
        Intent intent = new Intent(context, BazaarIntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_show_forgot_password_dialog", showForgotPasswordDialog);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.initialize(prefs, this, Profile.getLoggedInUser());

        setupViews();

        // Only a fresh start reads the intent, so recreating the activity does not open a second
        // dialog.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }

        AppUtils.handleAppStart(prefs);

        // The flag is written only after the event is logged, so the event is sent once per stored
        // preferences.
        if (!PreferenceUtils.getBoolean("pref_app_first_launch")) {
            Timber.d("First App Launched event logged");
            Analytics.logFirstLaunch();
            PreferenceUtils.putBoolean("pref_app_first_launch", true);
        }

        // Ends any Facebook login session each time this screen is created.
        LoginManager.getInstance().logOut();
        Startup.init(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bazaar_intro;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started in onResume, so the video plays again each time the screen returns to the front.
        AppUtils.playVideo("video_intro", mVideoBackground);
    }

    private void setupViews() {
        // Tints the base progress bar with the primary colour.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.primary), PorterDuff.Mode.MULTIPLY);
        Animation animPulse = AnimationUtils.loadAnimation(this, R.anim.anim_small_pulse);
        mBtnSignUp.startAnimation(animPulse);

        // Stretches the video view to the display's full width and height in pixels, with no left
        // margin.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoBackground.getLayoutParams();
        params.width = displayMetrics.widthPixels;
        params.height = displayMetrics.heightPixels;
        params.leftMargin = 0;
        mVideoBackground.setLayoutParams(params);
    }

    /**
     * No id is given here; the binding class attaches this method to btn_sign_up and
     * onLoginClicked to btn_login.
     */
    @OnClick
    void onSignUpClicked() {
        Analytics.logSignUpMethod("email");
        SignUpActivity.start(this);
    }

    @OnClick
    void onLoginClicked() {
        LoginActivity.start(this);
    }

    /**
     * Called from onCreate and onNewIntent, so the forgot-password extra is acted on both for a new
     * instance and when an existing instance receives a new intent.
     */
    private void handleIntent(Intent intent) {
        // The extra defaults to false, so an intent without it shows nothing.
        boolean isForgotPasswordDialog = intent.getBooleanExtra("extra_show_forgot_password_dialog", false);
        if(isForgotPasswordDialog) {
            forgotPasswordDialog = ForgotPasswordDialogFragment.newInstance();
            // The dialog is not shown while the activity is finishing.
            if (!isFinishing() && !forgotPasswordDialog.isAdded()) {
                forgotPasswordDialog.show(getSupportFragmentManager(), ForgotPasswordDialogFragment.TAG);
            }
        }
    }

    @Override
    public void onSignUp() {

    }


    @Override
    public void onSkip() {

    }
}
