/*
 * Captures a payload, a LevelPlayAdInfo and an index, and on invoke through Kotlin's Function0
 * passes both objects to one of two LevelPlayRewardedAdapter.Listener formatters.
 */
package com.drabenex.xmediator.mediation.levelplay.rewarded;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class RewardedRewardFunction implements Function0 {
    public final /* synthetic */ LevelPlayAdInfo info;
    public final /* synthetic */ int index;
    public final /* synthetic */ Object payload;

    public /* synthetic */ RewardedRewardFunction(Object obj, LevelPlayAdInfo levelPlayAdInfo, int i2) {
        this.index = i2;
        this.payload = obj;
        this.info = levelPlayAdInfo;
    }

    /**
     * Index 0 treats the payload as a LevelPlayAdError and every other index treats it as a
     * LevelPlayReward, so a payload of the wrong type throws ClassCastException here.
     */
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return LevelPlayRewardedAdapter.Listener.errorWithInfoMessage((LevelPlayAdError) this.payload, this.info);
            default:
                return LevelPlayRewardedAdapter.Listener.rewardMessage((LevelPlayReward) this.payload, this.info);
        }
    }
}
