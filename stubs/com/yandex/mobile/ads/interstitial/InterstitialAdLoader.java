// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): only what the Yandex mediation adapter calls.
// Loads without a server (adnetwork.stub.StandInAds); a load for a network switched to fail answers NO_FILL.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

import adnetwork.stub.StandInAds;

public class InterstitialAdLoader {
    private final Context context;
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) { this.context = context; }

    public void setAdLoadListener(InterstitialAdLoadListener listener) { this.listener = listener; }

    public void loadAd(AdRequestConfiguration request) {
        StandInAds.load("yandex", request.getAdUnitId(), new StandInAds.LoadCallback() {
            public void onLoaded() {
                if (listener != null) listener.onAdLoaded(new InterstitialAd(request.getAdUnitId()));
            }

            public void onFailed(int code, String message) {
                if (listener != null) listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, message));
            }
        });
    }
}
