// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
package com.unity3d.mediation.rewarded;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public interface LevelPlayRewardedAdListener {
    void onAdLoaded(LevelPlayAdInfo adInfo);
    void onAdLoadFailed(LevelPlayAdError error);
    void onAdInfoChanged(LevelPlayAdInfo adInfo);
    void onAdDisplayed(LevelPlayAdInfo adInfo);
    void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo);
    void onAdClicked(LevelPlayAdInfo adInfo);
    void onAdClosed(LevelPlayAdInfo adInfo);
    void onAdRewarded(LevelPlayReward reward, LevelPlayAdInfo adInfo);
}
