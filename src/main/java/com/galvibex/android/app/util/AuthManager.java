package com.galvibex.android.app.util;

import android.content.Context;

import com.galvibex.android.app.AppController;

/**
 * The old REST service's session token (a profile's api_uuid), kept in the app's preferences from a
 * sign-in until the next one clears it.
 */
public final class AuthManager {

    private static final String KEY = "pref_auth_token";

    private AuthManager() {}

    public static void saveAuthToken(String token) {
        AppController.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putString(KEY, token).apply();
    }

    public static void clearAuthToken() {
        AppController.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().remove(KEY).apply();
    }

    public static String getAuthToken() {
        return PreferenceStore.getString(KEY, null);
    }
}
