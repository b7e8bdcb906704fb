/*
 * Stores a bidding ad as a plain Object together with an IronSourceError. On invoke it passes both
 * to the show-failure helper of either the interstitial or the rewarded bidding Listener.
 */
package com.drabenex.xmediator.mediation.ironsource.bidding;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;
import com.unity3d.ironsourceads.rewarded.RewardedAd;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class IronSourceBiddingAdErrorAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object ad;
    public final /* synthetic */ IronSourceError error;

    public /* synthetic */ IronSourceBiddingAdErrorAction(Object obj, IronSourceError ironSourceError, int i) {
        this.kind = i;
        this.ad = obj;
        this.error = ironSourceError;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The cast on ad must match kind: kind 0 needs an InterstitialAd and any other kind
            // needs a RewardedAd, or invoke throws ClassCastException.
            case 0:
                return IronSourceInterstitialBiddingAdapter.Listener.adFailedToShowMessage((InterstitialAd) this.ad, this.error);
            default:
                return IronSourceRewardedBiddingAdapter.Listener.adFailedToShowMessage((RewardedAd) this.ad, this.error);
        }
    }
}
