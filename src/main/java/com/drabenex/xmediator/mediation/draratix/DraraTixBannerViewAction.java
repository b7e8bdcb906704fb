/*
 * Holds a DraraTixBannerView and a selector so that one of five static banner-listener helpers can
 * be called later through Kotlin's no-argument function interface. invoke passes the stored view
 * to the helper that kind picks and returns that helper's result as is.
 */
package com.drabenex.xmediator.mediation.draratix;

import com.draratix.android.sdk.banner.DraraTixBannerView;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DraraTixBannerViewAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ DraraTixBannerView bannerView;

    public /* synthetic */ DraraTixBannerViewAction(DraraTixBannerView draraTixBannerView, int i) {
        this.kind = i;
        this.bannerView = draraTixBannerView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DraraTixBannerAdapter$bannerListener$1.adClickedMessage(this.bannerView);
            case 1:
                return DraraTixBannerAdapter$bannerListener$1.adOpenedMessage(this.bannerView);
            case 2:
                return DraraTixBannerAdapter$bannerListener$1.adClosedMessage(this.bannerView);
            case 3:
                return DraraTixBannerAdapter$bannerListener$1.adLeftApplicationMessage(this.bannerView);
            // Kind 4, any larger value and any negative value all reach this branch.
            default:
                return DraraTixBannerAdapter$bannerListener$1.adImpressionMessage(this.bannerView);
        }
    }
}
