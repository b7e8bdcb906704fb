// Stand-in for the Ogury SDK (com.ogury:ogury-sdk, not served here): only what the Ogury mediation adapter calls.
package com.ogury.ad;

public interface OguryRewardedAdListener {
    void onAdLoaded(OguryRewardedAd ad);
    void onAdImpression(OguryRewardedAd ad);
    void onAdClicked(OguryRewardedAd ad);
    void onAdClosed(OguryRewardedAd ad);
    void onAdRewarded(OguryRewardedAd ad, OguryReward reward);
    void onAdError(OguryRewardedAd ad, OguryAdError error);
}
