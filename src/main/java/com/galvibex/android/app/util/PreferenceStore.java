package com.galvibex.android.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvibex.android.app.AppController;

/**
 * Static access to the app's preferences ("app_prefs", the file SharedPrefsHelper and PrefsUtils use).
 * The older code names it PreferenceHelper, PreferenceUtils, PrefUtils, PreferencesHelper (util and utils):
 * those names extend this class and add nothing, so their static calls land here.
 */
public class PreferenceStore {

    protected PreferenceStore() {}

    private static SharedPreferences prefs() {
        return AppController.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** The stored int, 0 when none is stored. */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    // The battle story dialog keeps the language its cached sharing texts are in
    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    // The older feed's flags and the pending notification info it keeps (as JSON)
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** The stored info, or null when none is stored (or it can't be read). */
    public static com.galvibex.android.app.model.PendingNotificationInfo getNotificationInfo(String key) {
        String json = prefs().getString(key, null);
        if (json == null) return null;
        try {
            return new com.google.gson.Gson().fromJson(json, com.galvibex.android.app.model.PendingNotificationInfo.class);
        } catch (com.google.gson.JsonParseException e) {
            return null;
        }
    }

    public static void putNotificationInfo(String key, com.galvibex.android.app.model.PendingNotificationInfo info) {
        prefs().edit().putString(key, new com.google.gson.Gson().toJson(info)).apply();
    }

    // The forms the older callers use (key-only string, the flag name, the preferences themselves)
    /** The stored string, or null when none is stored. */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static boolean getFlag(String key) {
        return prefs().getBoolean(key, false);
    }

    public static SharedPreferences getInstance() {
        return prefs();
    }
}
