package com.galvibex.android.app.util;

import android.content.Context;

import com.galvibex.android.app.AppController;

/**
 * The old REST service's session token (a profile's api_uuid), kept in the app's preferences from a
 * sign-in until the next one clears it. The older code names it AuthTokenStore (which extends it, adding nothing).
 */
public class AuthManager {

    private static final String KEY = "pref_auth_token";

    /** The old REST service's USER-AGENT header: the app, its Android version and the device. */
    public static final String userAgent = "Arcade/5.15.1.0 (com.example.arcade; Android " + android.os.Build.VERSION.SDK_INT
            + "; mfr " + android.os.Build.MANUFACTURER + "; mdl " + android.os.Build.MODEL + ")";

    protected AuthManager() {}

    public static void saveAuthToken(String token) {
        AppController.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putString(KEY, token).apply();
    }

    public static void clearAuthToken() {
        AppController.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().remove(KEY).apply();
    }

    // The forms the older code calls under its name AuthTokenStore
    public static void saveToken(String token) {
        saveAuthToken(token);
    }

    /** The stored session token, or null when no one is signed in. */
    public static String getAuthToken() {
        return AppController.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString(KEY, null);
    }

    public static boolean isLoggedIn() {
        return !android.text.TextUtils.isEmpty(getAuthToken());
    }

    /** The install UUID the splash stores (key_app_uuid), or null before it did. */
    public static String getInstallUuid() {
        return com.galvibex.android.app.utility.UnchangingPrefsUtils.unchangingPrefs().getString("key_app_uuid", null);
    }
}
