// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): only what the Yandex mediation adapter calls.
// show() opens the stand-in ad screen (adnetwork.stub.StandInAds); an ad shows once.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

import adnetwork.stub.StandInAds;

public class InterstitialAd {
    private final String adUnitId;
    private InterstitialAdEventListener listener;
    private boolean shown;

    InterstitialAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getInfo() { return "AdInfo(adUnitId=" + adUnitId + ")"; }

    public void setAdEventListener(InterstitialAdEventListener listener) { this.listener = listener; }

    public void show(Activity activity) {
        if (shown) {
            if (listener != null) listener.onAdFailedToShow(new AdError("Ad has already been shown"));
            return;
        }
        shown = true;
        StandInAds.show(activity, new StandInAds.Session("yandex")
                .shown(() -> {
                    if (listener == null) return;
                    listener.onAdShown();
                    listener.onAdImpression(new ImpressionData("{\"ad_unit_id\":\"" + adUnitId + "\"}"));
                })
                .clicked(() -> { if (listener != null) listener.onAdClicked(); })
                .closed(() -> { if (listener != null) listener.onAdDismissed(); }));
    }
}
