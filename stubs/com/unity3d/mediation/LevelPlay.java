// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
// The privacy settings the app hands the SDK: metadata (do_not_sell, is_child_directed, ...) and the user's consent;
// init() starts the SDK for an app key without a server (a blank key fails) and answers on the main thread.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class LevelPlay {
    private static final Map<String, String> metaData = new HashMap<>();
    private static Boolean consent;

    private LevelPlay() {}

    public static synchronized void setMetaData(String key, String value) { metaData.put(key, value); }

    public static synchronized void setConsent(boolean hasConsent) { consent = hasConsent; }

    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        String appKey = request.getAppKey();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appKey == null || appKey.trim().isEmpty()) listener.onInitFailed(new LevelPlayInitError(508, "Missing app key"));
            else listener.onInitSuccess(new LevelPlayConfiguration(appKey));
        });
    }
}
