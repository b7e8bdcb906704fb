/*
 * Holds one untyped value plus an index. When invoked as a Kotlin Function0, it casts the value to
 * the type that the chosen LevelPlay banner formatter takes and returns that formatter's result.
 * The caller must pair each index with a value of the matching type.
 */
package com.drabenex.xmediator.mediation.levelplay.banner;

import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdInfo;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class BannerListenerObjectFunction implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ Object value;

    public /* synthetic */ BannerListenerObjectFunction(Object obj, int i2) {
        this.index = i2;
        this.value = obj;
    }

    /**
     * Casting happens here, not in the constructor, so a mismatched value fails with
     * ClassCastException only when invoke runs: for example, an AdQualityAdInfo with index 0.
     * Indices other than 0 and 1 expect LevelPlayImpressionData.
     */
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return LevelPlayBannerAdapter.Listener.errorMessage((LevelPlayAdError) this.value);
            case 1:
                return LevelPlayBannerAdapter.Listener.adQualityMessage((AdQualityAdInfo) this.value);
            default:
                return LevelPlayBannerAdapter.impressionMessage((LevelPlayImpressionData) this.value);
        }
    }
}
