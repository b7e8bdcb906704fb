/*
 * Defers a load-failure helper call on one of three bidding Listeners (banner, interstitial,
 * rewarded) behind Kotlin's no-argument function interface, passing only the stored
 * IronSourceError. Kind 0 picks banner, kind 1 interstitial and anything else rewarded, so kind 5
 * also reaches the rewarded helper.
 */
package com.drabenex.xmediator.mediation.ironsource.bidding;

import com.ironsource.mediationsdk.logger.IronSourceError;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class IronSourceBiddingErrorAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ IronSourceError error;

    public /* synthetic */ IronSourceBiddingErrorAction(IronSourceError ironSourceError, int i) {
        this.kind = i;
        this.error = ironSourceError;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IronSourceBannerBiddingAdapter.Listener.adLoadFailedMessage(this.error);
            case 1:
                return IronSourceInterstitialBiddingAdapter.Listener.adLoadFailedMessage(this.error);
            default:
                return IronSourceRewardedBiddingAdapter.Listener.adLoadFailedMessage(this.error);
        }
    }
}
