/*
 * Captures an OguryAdError with a kind, and on invoke hands the error to one of four Ogury
 * listener methods. Kinds 0 and 1 go to the interstitial load and show error methods, and 2 and 3
 * go to the rewarded ones.
 */
package com.drabenex.xmediator.mediation.ogury;

import com.ogury.ad.OguryAdError;

import kotlin.jvm.functions.Function0;

public final class OguryErrorCallback implements Function0 {
    public final int kind;
    public final OguryAdError error;

    public OguryErrorCallback(OguryAdError error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OguryInterstitialAdapter$interstitialListener$1.loadErrorLogMessage(this.error);
            case 1:
                return OguryInterstitialAdapter$interstitialListener$1.showErrorLogMessage(this.error);
            case 2:
                return OguryRewardedAdapter$rewardedListener$1.loadErrorMessage(this.error);
            // Every kind other than 0 to 2 lands here, negative values included.
            default:
                return OguryRewardedAdapter$rewardedListener$1.showErrorMessage(this.error);
        }
    }
}
