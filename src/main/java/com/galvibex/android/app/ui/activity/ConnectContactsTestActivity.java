/*
 * Shows a contacts-permission screen during onboarding. Two string extras are passed to every
 * analytics call, and one of them also picks where the user goes next. onCreate reads the extras,
 * fills the privacy text and avatar, then logs the screen view. Connecting goes on at once when
 * READ_CONTACTS is already held; otherwise it asks for the permission and goes on from
 * onRequestPermissionsResult. Skipping and back both go to onboarding, and each exit path calls
 * finish so this screen leaves the back stack.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import timber.log.Timber;

public class ConnectContactsTestActivity extends BaseActivity2 {

    @BindView(R.id.text_privacy_policy) TextView mTextPrivacyPolicy;
    @BindView(R.id.image_user_avatar) ImageView mImageAvatar;

    private String extraType;
    private String testValue;

    /**
     * Starts the screen with the two values under the keys onCreate reads back. Either may be
     * null, and the routing treats a null type like any type other than "account_kit".
     */
    public static void start(Context context, String extraType, String testValue) {
        Intent intent = new Intent(context, ConnectContactsTestActivity.class);
        intent.putExtra("extra_type", extraType);
        intent.putExtra("test", testValue);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_contacts_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before populateViews and tracking because every later analytics and routing call
        // uses these fields.
        extraType = getIntent().getStringExtra("extra_type");
        testValue = getIntent().getStringExtra("test");

        populateViews();

        Analytics.trackContactsScreenShown(extraType, testValue);
    }

    private void populateViews() {
        // The string resource is parsed as HTML, so markup in it is shown as styled text; a tap on
        // it opens the terms screen through onPrivacyPolicyClick.
        mTextPrivacyPolicy.setText(Html.fromHtml(String.format(getString(R.string.text_connect_privacy_policy))));

        Profile user = Profile.getLoggedInUser();
        // With no logged-in user, a null photo is passed along with the placeholder drawable.
        ImageLoader.loadImage(this, mImageAvatar, user != null ? user.getPhoto() : null, R.drawable.ic_avatar_placeholder);
    }

    @OnClick(R.id.btn_connect_contacts)
    void onConnectContactsClick() {
        Analytics.trackConnectContactsClick(extraType, testValue);
        // Without the permission the screen stays open, and the tracking and navigation below run
        // later from onRequestPermissionsResult instead.
        if (!AppController.hasPermission(Manifest.permission.READ_CONTACTS))
            requestContactsPermission();
        else {
            Analytics.trackContactsConnected(extraType, testValue);
            // "account_kit" goes to onboarding with the last flag true, unlike skip, which passes
            // false. Any other type, including null, goes to phone verification.
            if (TextUtils.equals(extraType, "account_kit"))
                AppUtils.openNewOnboarding(this, extraType, false, true);
            else
                AppUtils.openVerifyPhone(this, 0, extraType);
            finish();
        }
    }

    @OnClick(R.id.btn_skip) void onSkipClick() {
        Analytics.trackContactsSkipped(extraType, testValue);
        AppUtils.openNewOnboarding(this, extraType, false, false);
        finish();
    }

    @OnClick(R.id.text_privacy_policy)
    void onPrivacyPolicyClick() {
        TermsOfUseActivity.start(this, false);
    }

    public void requestContactsPermission() {
        // request code 6 identifies the contacts permission request
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 6);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array comes back when the request was interrupted. Both that and a
        // denial return here, leaving the user on this screen to tap again or skip.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
            return;

        switch (requestCode) {
            // Repeats the granted branch of onConnectContactsClick, so both paths track and route
            // the same way.
            case 6:
                Timber.d("User granted permission for contacts");
                Analytics.trackContactsConnected(extraType, testValue);
                if (TextUtils.equals(extraType, "account_kit"))
                    AppUtils.openNewOnboarding(this, extraType, false, true);
                else
                    AppUtils.openVerifyPhone(this, 0, extraType);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is treated as a skip: same event, same onboarding call and finish.
        Analytics.trackContactsSkipped(extraType, testValue);
        AppUtils.openNewOnboarding(this, extraType, false, false);
        finish();
    }
}
