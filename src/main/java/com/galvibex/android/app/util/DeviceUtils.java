package com.galvibex.android.app.util;

import com.galvibex.android.app.utility.PrefsUtils;

/**
 * The device's registration with the old backend, kept in the app's preferences: its install
 * UUID (the one the splash keeps under pref_install_uuid), whether it was sent and whether the
 * device is registered.
 */
public final class DeviceUtils {

    private static final String PREF_INSTALL_UUID = "pref_install_uuid";
    private static final String PREF_INSTALL_UUID_SENT = "pref_install_uuid_sent";
    private static final String PREF_DEVICE_REGISTERED = "pref_device_registered";

    private DeviceUtils() {
    }

    public static void setInstallUuid(String uuid) {
        PrefsUtils.INSTANCE.getPrefs().edit().putString(PREF_INSTALL_UUID, uuid).apply();
    }

    public static void setInstallUuidSent(boolean sent) {
        PrefsUtils.INSTANCE.getPrefs().edit().putBoolean(PREF_INSTALL_UUID_SENT, sent).apply();
    }

    public static void setDeviceRegistered(boolean registered) {
        PrefsUtils.INSTANCE.getPrefs().edit().putBoolean(PREF_DEVICE_REGISTERED, registered).apply();
    }

    // The device's id as the older sign-up sends it: the install UUID kept above
    public static String getDeviceId() {
        return PrefsUtils.INSTANCE.getPrefs().getString(PREF_INSTALL_UUID, null);
    }

    public static boolean isDeviceIdEmpty() {
        return android.text.TextUtils.isEmpty(getDeviceId());
    }
}
