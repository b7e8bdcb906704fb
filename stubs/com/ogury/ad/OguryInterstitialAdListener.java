// Stand-in for the Ogury SDK (com.ogury:ogury-sdk, not served here): only what the Ogury mediation adapter calls.
package com.ogury.ad;

public interface OguryInterstitialAdListener {
    void onAdLoaded(OguryInterstitialAd ad);
    void onAdImpression(OguryInterstitialAd ad);
    void onAdClicked(OguryInterstitialAd ad);
    void onAdClosed(OguryInterstitialAd ad);
    void onAdError(OguryInterstitialAd ad, OguryAdError error);
}
