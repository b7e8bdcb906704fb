// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): only what the Yandex mediation adapter calls.
// Loads without a server (adnetwork.stub.StandInAds); a load for a network switched to fail answers NO_FILL.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

import adnetwork.stub.StandInAds;

public class RewardedAdLoader {
    private final Context context;
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) { this.context = context; }

    public void setAdLoadListener(RewardedAdLoadListener listener) { this.listener = listener; }

    public void loadAd(AdRequestConfiguration request) {
        StandInAds.load("yandex", request.getAdUnitId(), new StandInAds.LoadCallback() {
            public void onLoaded() {
                if (listener != null) listener.onAdLoaded(new RewardedAd(request.getAdUnitId()));
            }

            public void onFailed(int code, String message) {
                if (listener != null) listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, message));
            }
        });
    }
}
