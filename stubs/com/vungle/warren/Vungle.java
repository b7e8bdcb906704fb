// Stand-in for the Vungle SDK 6 (com.vungle:publisher-sdk-android, not served here): only what the Vungle mediation adapter calls.
// init() succeeds without a server; ads load through adnetwork.stub.StandInAds and play as the stand-in ad screen.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import adnetwork.stub.StandInAds;
import com.vungle.warren.error.VungleException;

public final class Vungle {
    private static Context context;
    private static final Set<String> loaded = new HashSet<>();

    private Vungle() {}

    private static String key(String placementId, String markup) { return placementId + "|" + markup; }

    /**
     * The app ID is ignored and success is always posted to the main thread, whereas the real SDK
     * registers the app with Vungle's servers and can report an error.
     */
    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public static boolean isInitialized() { return context != null; }

    /**
     * The AdConfig is ignored here, as in playAd, so muting changes nothing; the real SDK applies
     * it to the ad.
     */
    public static void loadAd(String placementId, String markup, AdConfig config, LoadAdCallback callback) {
        if (context == null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED, "Vungle is not initialized")));
            return;
        }
        StandInAds.load("vungle", placementId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                loaded.add(key(placementId, markup));
                callback.onAdLoad(placementId);
            }

            public void onFailed(int code, String message) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE, message));
            }
        });
    }

    public static boolean canPlayAd(String placementId, String markup) { return loaded.contains(key(placementId, markup)); }

    public static void playAd(String placementId, String markup, AdConfig config, PlayAdCallback callback) {
        if (context == null || !loaded.remove(key(placementId, markup))) {
            callback.onError(placementId, new VungleException(VungleException.AD_UNABLE_TO_PLAY, "No ad to play for " + placementId));
            return;
        }
        StandInAds.show(context, new StandInAds.Session("vungle")
                .shown(() -> {
                    callback.creativeId("stand-in");
                    callback.onAdStart(placementId);
                    callback.onAdViewed(placementId);
                })
                .clicked(() -> callback.onAdClick(placementId))
                .reward(() -> callback.onAdRewarded(placementId))
                .closed(() -> {
                    callback.onAdEnd(placementId, true, false);
                    callback.onAdEnd(placementId);
                }));
    }
}
