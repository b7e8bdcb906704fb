/*
 * Captures a LevelPlayAdInfo and an index so that invoke, the Kotlin Function0 entry point, later
 * runs one of five LevelPlayRewardedAdapter.Listener formatters on that info.
 */
package com.drabenex.xmediator.mediation.levelplay.rewarded;

import com.unity3d.mediation.LevelPlayAdInfo;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class RewardedAdInfoFunction implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ LevelPlayAdInfo info;

    public /* synthetic */ RewardedAdInfoFunction(LevelPlayAdInfo levelPlayAdInfo, int i2) {
        this.index = i2;
        this.info = levelPlayAdInfo;
    }

    /**
     * Indices 0 to 3 map in order; 4 and any value not listed, for example 12, go to adInfoReport.
     */
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return LevelPlayRewardedAdapter.Listener.adInfoMessage(this.info);
            case 1:
                return LevelPlayRewardedAdapter.Listener.adInfoSummary(this.info);
            case 2:
                return LevelPlayRewardedAdapter.Listener.adInfoDetails(this.info);
            case 3:
                return LevelPlayRewardedAdapter.Listener.adInfoDescription(this.info);
            default:
                return LevelPlayRewardedAdapter.Listener.adInfoReport(this.info);
        }
    }
}
