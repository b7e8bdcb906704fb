/*
 * Defers one of five LevelPlayInterstitialAdapter.Listener formatters until invoke, behind the
 * Kotlin Function0 interface. The captured LevelPlayAdInfo is the sole argument, and the index
 * chooses which formatter runs.
 */
package com.drabenex.xmediator.mediation.levelplay.interstitial;

import com.unity3d.mediation.LevelPlayAdInfo;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class InterstitialAdInfoFunction implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ LevelPlayAdInfo info;

    public /* synthetic */ InterstitialAdInfoFunction(LevelPlayAdInfo levelPlayAdInfo, int i2) {
        this.index = i2;
        this.info = levelPlayAdInfo;
    }

    /**
     * Indices 0 to 3 choose in order; 4 and every other value, such as 9, fall to adInfoReport.
     */
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return LevelPlayInterstitialAdapter.Listener.adInfoMessage(this.info);
            case 1:
                return LevelPlayInterstitialAdapter.Listener.adInfoSummary(this.info);
            case 2:
                return LevelPlayInterstitialAdapter.Listener.adInfoDetails(this.info);
            case 3:
                return LevelPlayInterstitialAdapter.Listener.adInfoDescription(this.info);
            default:
                return LevelPlayInterstitialAdapter.Listener.adInfoReport(this.info);
        }
    }
}
