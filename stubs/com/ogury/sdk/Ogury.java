// Stand-in for the Ogury SDK (com.ogury:ogury-sdk, not served here): only what the Ogury mediation adapter calls.
// start() succeeds on the main thread without a server; privacy values are kept for reading back.
package com.ogury.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class Ogury {
    public static final Map<String, Object> privacyData = new HashMap<>();
    public static int childPrivacy;
    public static String assetKey;

    private Ogury() {}

    public static void start(Context context, String assetKey, OguryOnStartListener listener) {
        Ogury.assetKey = assetKey;
        new Handler(Looper.getMainLooper()).post(listener::onStarted);
    }

    public static void setPrivacyData(Context context, String key, boolean value) { privacyData.put(key, value); }

    public static void applyChildPrivacy(int treatment) { childPrivacy = treatment; }
}
