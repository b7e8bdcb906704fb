package com.galvibex.android.app.util;

/** Which permissions the user refused, kept in the app's preferences under the permission's key. */
public final class PermissionStore {

    private PermissionStore() {}

    public static void markDenied(String key) {
        PreferenceStore.putBoolean(key, true);
    }
}
