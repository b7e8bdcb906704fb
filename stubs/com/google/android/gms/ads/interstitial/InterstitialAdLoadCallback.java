// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central): only what the Google Ads adapters call.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {}
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
