/*
 * Keeps an untyped value and an index, and on invoke casts the value to the argument type of the
 * LevelPlay rewarded formatter that the index selects. It then returns that formatter's result
 * through the Kotlin Function0 interface.
 */
package com.drabenex.xmediator.mediation.levelplay.rewarded;

import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdInfo;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class RewardedObjectFunction implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ Object value;

    public /* synthetic */ RewardedObjectFunction(Object obj, int i2) {
        this.index = i2;
        this.value = obj;
    }

    /**
     * Expected types per index are 0 LevelPlayAdError, 1 LevelPlayImpressionData, 2
     * AdQualityAdInfo and anything else LevelPlayRewardedAdapter; a mismatch surfaces as
     * ClassCastException only here.
     */
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return LevelPlayRewardedAdapter.Listener.errorMessage((LevelPlayAdError) this.value);
            case 1:
                return LevelPlayRewardedAdapter.Listener.impressionMessage((LevelPlayImpressionData) this.value);
            case 2:
                return LevelPlayRewardedAdapter.Listener.adQualityMessage((AdQualityAdInfo) this.value);
            default:
                return LevelPlayRewardedAdapter.adapterMessage((LevelPlayRewardedAdapter) this.value);
        }
    }
}
