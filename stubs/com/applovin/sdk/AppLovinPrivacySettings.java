// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
// Kept as set; the stand-in asks no server with them.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static Boolean hasUserConsent, doNotSell;

    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean hasConsent, Context context) { hasUserConsent = hasConsent; }

    public static void setDoNotSell(boolean doNotSell, Context context) { AppLovinPrivacySettings.doNotSell = doNotSell; }
}
