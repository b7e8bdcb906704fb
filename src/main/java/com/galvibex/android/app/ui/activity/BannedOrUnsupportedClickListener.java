/*
 * Click listener shared by two screens and switched on an action code. Code 0 opens a support page
 * from the banned-account screen. Any other code sends the user to the app's store listing from
 * the unsupported-version screen and then finishes that screen. The stored activity must match the
 * type its code casts to, or the cast throws.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;

import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.utility.Utility;

public final class BannedOrUnsupportedClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int action;

    public BannedOrUnsupportedClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AccountBannedActivity accountBannedActivity = (AccountBannedActivity) this.activity;
                Utility.openUrl(accountBannedActivity, "http://wiki.example/community/support");
                return;
            default:
                UnsupportedVersionActivity unsupportedVersionActivity = (UnsupportedVersionActivity) this.activity;
                Utility.openAppInStore(unsupportedVersionActivity);
                unsupportedVersionActivity.finish();
                return;
        }
    }
}
