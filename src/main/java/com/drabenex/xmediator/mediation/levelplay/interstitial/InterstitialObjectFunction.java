/*
 * Pairs an untyped value with an index and, when invoked through Kotlin's Function0, casts the
 * value to the type the selected LevelPlay interstitial formatter takes. Index 3 and above, as
 * well as negatives, pass the value to adapterMessage as the LevelPlayInterstitialAdapter itself.
 */
package com.drabenex.xmediator.mediation.levelplay.interstitial;

import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdInfo;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class InterstitialObjectFunction implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ Object value;

    public /* synthetic */ InterstitialObjectFunction(Object obj, int i2) {
        this.index = i2;
        this.value = obj;
    }

    /**
     * The value's type must agree with the index: 0 needs AdQualityAdInfo, 1 LevelPlayAdError and
     * 2 LevelPlayImpressionData, or a ClassCastException is thrown here. This order differs from
     * the banner and rewarded counterparts.
     */
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return LevelPlayInterstitialAdapter.Listener.adQualityMessage((AdQualityAdInfo) this.value);
            case 1:
                return LevelPlayInterstitialAdapter.Listener.errorMessage((LevelPlayAdError) this.value);
            case 2:
                return LevelPlayInterstitialAdapter.Listener.impressionMessage((LevelPlayImpressionData) this.value);
            default:
                return LevelPlayInterstitialAdapter.adapterMessage((LevelPlayInterstitialAdapter) this.value);
        }
    }
}
