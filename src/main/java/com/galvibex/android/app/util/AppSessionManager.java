package com.galvibex.android.app.util;

import android.os.Bundle;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils;

/**
 * The app session of the signed-in user, as the older sign-up screens start it once an account is
 * made: the analytics user is set to the signed-in profile and a "session_start" event is logged
 * (the event the splash screen logs when the app starts).
 */
public final class AppSessionManager {

    private AppSessionManager() {
    }

    /** Starts the session of the user now signed in (Profile.getLoggedInUser). */
    public static void startSession() {
        Profile user = Profile.getLoggedInUser();
        if (user != null) {
            Analytics.setUserId(user.getId());
        }
        FirebaseAnalyticsUtils.INSTANCE.logEvent(AppController.getAppContext(), "session_start", new Bundle());
    }

    /** Starts the session again after the signed-in user's account changed (a completed sign-up). */
    public static void refreshSession() {
        startSession();
    }
}
