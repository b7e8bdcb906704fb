// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface LevelPlayNativeAdListener {
    void onAdLoaded(LevelPlayNativeAd nativeAd, AdInfo adInfo);
    void onAdLoadFailed(LevelPlayNativeAd nativeAd, IronSourceError error);
    void onAdClicked(LevelPlayNativeAd nativeAd, AdInfo adInfo);
    void onAdImpression(LevelPlayNativeAd nativeAd, AdInfo adInfo);
}
