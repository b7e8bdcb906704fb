// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): only what the Yandex mediation adapter calls.
// initialize() completes on the main thread without a server; privacy settings are kept for reading back.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    public static boolean loggingEnabled;
    public static Boolean userConsent, locationConsent, ageRestrictedUser;
    public static boolean initialized;

    private MobileAds() {}

    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            listener.onInitializationCompleted();
        });
    }

    public static void enableLogging(boolean enabled) { loggingEnabled = enabled; }
    public static void setUserConsent(boolean consent) { userConsent = consent; }
    public static void setLocationConsent(boolean consent) { locationConsent = consent; }
    public static void setAgeRestrictedUser(boolean restricted) { ageRestrictedUser = restricted; }

    /** The real SDK opens its debug panel; the stand-in has none and does nothing. */
    public static void showDebugPanel(Context context) {}
}
