package com.galvibex.android.app.util;

import android.content.SharedPreferences;

import com.galvibex.android.app.utility.UnchangingPrefsUtils;

/**
 * The device's push registration, kept with the preferences that outlive a logout: the token under key_push_token
 * and whether the server took it under key_push_token_uploaded (the keys Utility.uploadPushToken and the splash use).
 */
public final class PushPreferences {

    private static final String KEY_TOKEN = "key_push_token";
    private static final String KEY_REGISTERED = "key_push_token_uploaded";

    private PushPreferences() {}

    private static SharedPreferences prefs() {
        return UnchangingPrefsUtils.unchangingPrefs();
    }

    /** The stored push token, or null before one was registered. */
    public static String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public static String getPushToken() {
        return getToken();
    }

    public static void setToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public static void setRegistered(boolean registered) {
        prefs().edit().putBoolean(KEY_REGISTERED, registered).apply();
    }

    /** 1 when the server has taken this device's token (pushes can reach it), else 0: the profile's push flag. */
    public static int getPushAllowed() {
        return prefs().getBoolean(KEY_REGISTERED, false) && getToken() != null ? 1 : 0;
    }
}
