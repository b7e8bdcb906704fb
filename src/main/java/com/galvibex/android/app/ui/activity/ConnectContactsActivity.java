/*
 * Shows a connect-your-contacts prompt with the logged-in user's avatar, and routes the user
 * onward based on the `parentType` extra given to `start`. When `parentType` equals
 * `KEY_CONNECT_CONTACTS`, connecting opens the contacts list and skipping just closes the screen.
 * Any other value sends the user to `NewOnboardingActivity`, with `contactsAdded` true or false.
 * Connecting first needs `READ_CONTACTS`: the click either asks for it, with the flow then
 * resuming in `onRequestPermissionsResult`, or proceeds at once when it is already held.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.galvibex.android.app.util.ImageLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Profile;

import com.galvibex.android.app.ui.activity.base.LayoutActivity;
import com.galvibex.android.app.util.Analytics;

import com.galvibex.android.app.util.Logger;

public class ConnectContactsActivity extends LayoutActivity {

    /**
     * Intent extra key carrying `parentType`. `onCreate` reads it back, so a caller that skips
     * `start` gets a null `parentType`, which takes the onboarding branches.
     */
    private static final String KEY_TYPE = "extra_type";
    private static final String KEY_CONNECT_CONTACTS = "key_connect_contacts";
    /**
     * Request code checked in `onRequestPermissionsResult`, so that only the result of this
     * screen's own contacts request continues the flow.
     */
    private static final int PERMISSION_REQUEST_CODE_CONTACTS = 6;

    @BindView(R.id.text_privacy_policy)
    TextView mTextPrivacyPolicy;
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;


    private String parentType;

    /**
     * For any `parentType` other than `KEY_CONNECT_CONTACTS`, the flags start a fresh task and
     * clear the existing one, so this screen becomes the only activity and back cannot return to
     * earlier screens.
     */
    public static void start(Context context, String parentType) {
        Intent intent = new Intent(context, ConnectContactsActivity.class);
        intent.putExtra(KEY_TYPE, parentType);
        if (!TextUtils.equals(parentType, KEY_CONNECT_CONTACTS)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_connect_contacts;
    }

    /**
     * Calls `getPhoto` on `Profile.getLoggedInUser()` with no null check, so a logged-in profile
     * must exist by the time `onCreate` runs.
     */
    private void loadAvatar() {
        ImageLoader.load(mAvatar, Profile.getLoggedInUser().getPhoto(), R.drawable.ic_avatar_placeholder);
    }

    // The contacts list (ShowContactsActivity) is named by class: it waits on its list's rows
    private void openShowContacts() {
        startActivity(new Intent().setClassName(this, "com.galvibex.android.app.ui.activity.ShowContactsActivity"));
    }

    public void requestContactsPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CODE_CONTACTS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentType = getIntent().getStringExtra(KEY_TYPE);

        loadAvatar();

        Analytics.trackContactsScreenShown(parentType, "default");
    }

    @Override
    public void onBackPressed() {
        // Same exit as `onSkipClick`: onboarding entries log a skip and continue with
        // `contactsAdded` false, while the `KEY_CONNECT_CONTACTS` entry simply closes.
        if (!TextUtils.equals(parentType, KEY_CONNECT_CONTACTS)) {
            Analytics.trackContactsSkipped(parentType, "default");
            NewOnboardingActivity.start(this, parentType, false, false);
        }
        finish();
    }

    @OnClick
    void onConnectContactsClick() {
        Analytics.trackConnectContactsClick(parentType, "default");
        // Without the permission, the click only requests it and the screen stays open; the
        // navigation below then runs from `onRequestPermissionsResult` once access is granted.
        if (!AppController.instance.hasPermission(Manifest.permission.READ_CONTACTS)) {
            requestContactsPermission();
        } else {
            Analytics.trackContactsConnected(parentType, "default");
            if (TextUtils.equals(parentType, KEY_CONNECT_CONTACTS)) {
                openShowContacts();
            } else {
                NewOnboardingActivity.start(this, parentType, false, true);
            }
            finish();
        }
    }

    @OnClick
    void onPrivacyPolicyClick() {
        PrivacyPolicyActivity.launch(this);
    }

    @OnClick
    void onSkipClick() {
        if (!TextUtils.equals(parentType, KEY_CONNECT_CONTACTS)) {
            Analytics.trackContactsSkipped(parentType, "default");
            NewOnboardingActivity.start(this, parentType, false, false);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantedResult) {
        // Only the first result is checked because exactly one permission is requested. A denial
        // or an empty result, as when the dialog is interrupted, leaves the user on this screen
        // with nothing logged.
        if (grantedResult.length != 0 && grantedResult[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_REQUEST_CODE_CONTACTS) {
                Logger.debug("User granted permission for contacts");
                Analytics.trackContactsConnected(parentType, "default");
                if (TextUtils.equals(parentType, KEY_CONNECT_CONTACTS)) {
                    openShowContacts();
                } else {
                    NewOnboardingActivity.start(this, parentType, false, true);
                }
                finish();
            }
        }
    }

}
