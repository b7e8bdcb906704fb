/*
 * Listens for system UI visibility changes on the home activity and, when the fullscreen flag is
 * off, schedules HomeActivityTask action 1 on the main thread to hide the system UI again.
 */
package com.galvibex.android.app.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final HomeActivity activity;

    public SystemUiVisibilityListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int systemUiVisibility) {
        HomeActivity homeActivity = this.activity;
        HomeActivity.Companion companion = HomeActivity.Companion;
        // Hide the system UI again 3 seconds after the fullscreen flag was cleared
        if ((systemUiVisibility & 4) == 0) {
            // A new main-looper Handler is created for each change and nothing cancels earlier
            // posts, so several changes within three seconds queue several delayed hides.
            new Handler(Looper.getMainLooper()).postDelayed(new HomeActivityTask(homeActivity, 1), 3000L);
        }
    }
}
