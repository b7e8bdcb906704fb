/*
 * Holds an InterstitialAd and a selector so that one of four static helpers on the interstitial
 * bidding Listener is called only when invoke runs. The same ad reference goes to every helper,
 * and invoke returns the helper's result unchanged.
 */
package com.drabenex.xmediator.mediation.ironsource.bidding;

import com.unity3d.ironsourceads.interstitial.InterstitialAd;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class IronSourceInterstitialBiddingAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ InterstitialAd interstitialAd;

    public /* synthetic */ IronSourceInterstitialBiddingAction(InterstitialAd interstitialAd, int i) {
        this.kind = i;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IronSourceInterstitialBiddingAdapter.Listener.adLoadedMessage(this.interstitialAd);
            case 1:
                return IronSourceInterstitialBiddingAdapter.Listener.adShownMessage(this.interstitialAd);
            case 2:
                return IronSourceInterstitialBiddingAdapter.Listener.adClickedMessage(this.interstitialAd);
            // Kind 3 and every value outside 0 to 2, for example -1, call adDismissedMessage.
            default:
                return IronSourceInterstitialBiddingAdapter.Listener.adDismissedMessage(this.interstitialAd);
        }
    }
}
