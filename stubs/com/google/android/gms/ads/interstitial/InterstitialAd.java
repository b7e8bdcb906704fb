// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central): only what the Google Ads adapters call.
// An interstitial: load asks no server (StandInGoogleAds); show opens the stand-in ad screen and reports shown,
// impression, clicked and dismissed to the full-screen callback. An ad is shown once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInGoogleAds;

import adnetwork.stub.StandInAds;

public class InterstitialAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd() {}

    /**
     * Context and request are ignored, so anything set on the AdRequest has no effect, unlike the
     * Google SDK, which sends the request's settings with the ad request.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInGoogleAds.load(adUnitId, new StandInGoogleAds.Answer() {
            public void loaded() { callback.onAdLoaded(new InterstitialAd()); }

            public void failed(LoadAdError error) { callback.onAdFailedToLoad(error); }
        });
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public void show(Activity activity) {
        if (shown) {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", AdRequest.ERROR_DOMAIN));
            return;
        }
        shown = true;
        StandInAds.show(activity, new StandInAds.Session("google")
                .shown(() -> {
                    if (fullScreenContentCallback == null) return;
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                    fullScreenContentCallback.onAdImpression();
                })
                .clicked(() -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdClicked(); })
                .closed(() -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent(); }));
    }
}
