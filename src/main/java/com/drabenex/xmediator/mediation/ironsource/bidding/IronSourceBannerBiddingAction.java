/*
 * Keeps a BannerAdView and a selector so that one of three static helpers on the banner bidding
 * Listener runs only when invoke is called. Each branch passes the same stored view. Kinds 0 and 1
 * pick adLoadedMessage and adShownMessage.
 */
package com.drabenex.xmediator.mediation.ironsource.bidding;

import com.unity3d.ironsourceads.banner.BannerAdView;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class IronSourceBannerBiddingAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ BannerAdView bannerAdView;

    public /* synthetic */ IronSourceBannerBiddingAction(BannerAdView bannerAdView, int i) {
        this.kind = i;
        this.bannerAdView = bannerAdView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IronSourceBannerBiddingAdapter.Listener.adLoadedMessage(this.bannerAdView);
            case 1:
                return IronSourceBannerBiddingAdapter.Listener.adShownMessage(this.bannerAdView);
            // Kind 2 and any other unmatched value reach adClickedMessage.
            default:
                return IronSourceBannerBiddingAdapter.Listener.adClickedMessage(this.bannerAdView);
        }
    }
}
