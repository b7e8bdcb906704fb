/*
 * Holds one deferred call that turns an MBridgeIds value into a result through a listener's static
 * method. The constructor stores the ids and a selector. invoke() uses the selector to pick among
 * 27 targets spread over the banner listener and the interstitial and rewarded listeners of the
 * bidder and mediation adapters. The ids are the only input passed on, and nothing runs before
 * invoke.
 */
package com.drabenex.xmediator.mediation.mintegral;

import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.InterstitialBidderCustomAdapter$listener$1;
import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.RewardedBidderCustomAdapter$listener$1;
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.InterstitialMediationCustomAdapter$interstitialListener$1;
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.RewardedMediationCustomAdapter$listener$1;
import com.mbridge.msdk.out.MBridgeIds;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MintegralIdsInvoker implements Function0 {
    /**
     * Selector ranges by listener: 0 to 5 for banner, 6 to 11 for interstitial bidder, 12 to 16
     * for rewarded bidder, 17 to 21 for interstitial mediation, and 22 to 25 plus the default for
     * rewarded mediation.
     */
    public final /* synthetic */ int selector;
    public final /* synthetic */ MBridgeIds ids;

    public /* synthetic */ MintegralIdsInvoker(MBridgeIds mBridgeIds, int selector) {
        this.selector = selector;
        this.ids = mBridgeIds;
    }

    public final Object invoke() {
        // No range check is made. A selector of 26, 40 or -3 does not fail; it falls through to
        // the default branch, so any new target needs its own case number ahead of the default.
        switch (this.selector) {
            case 0:
                return MintegralBannerAdapter$adListener$1.loadSuccessMessage(this.ids);
            case 1:
                return MintegralBannerAdapter$adListener$1.impressionMessage(this.ids);
            case 2:
                return MintegralBannerAdapter$adListener$1.clickMessage(this.ids);
            case 3:
                return MintegralBannerAdapter$adListener$1.leaveAppMessage(this.ids);
            case 4:
                return MintegralBannerAdapter$adListener$1.showFullScreenMessage(this.ids);
            case 5:
                return MintegralBannerAdapter$adListener$1.closeFullScreenMessage(this.ids);
            case 6:
                return InterstitialBidderCustomAdapter$listener$1.campaignLoadedMessage(this.ids);
            case 7:
                return InterstitialBidderCustomAdapter$listener$1.resourceLoadedMessage(this.ids);
            case 8:
                return InterstitialBidderCustomAdapter$listener$1.showMessage(this.ids);
            case 9:
                return InterstitialBidderCustomAdapter$listener$1.clickMessage(this.ids);
            case 10:
                return InterstitialBidderCustomAdapter$listener$1.videoCompleteMessage(this.ids);
            // The interstitial bidder range has this end-card entry, which the interstitial
            // mediation range (17 to 21) lacks, so that range is one slot shorter.
            case 11:
                return InterstitialBidderCustomAdapter$listener$1.endcardShowMessage(this.ids);
            // Both rewarded ranges start with a load-success entry instead of a campaign-loaded
            // one and have no end-card entry, which gives them five slots each.
            case 12:
                return RewardedBidderCustomAdapter$listener$1.loadSuccessMessage(this.ids);
            case 13:
                return RewardedBidderCustomAdapter$listener$1.videoLoadedMessage(this.ids);
            case 14:
                return RewardedBidderCustomAdapter$listener$1.showMessage(this.ids);
            case 15:
                return RewardedBidderCustomAdapter$listener$1.clickMessage(this.ids);
            case 16:
                return RewardedBidderCustomAdapter$listener$1.videoCompleteMessage(this.ids);
            case 17:
                return InterstitialMediationCustomAdapter$interstitialListener$1.campaignLoadedMessage(this.ids);
            case 18:
                return InterstitialMediationCustomAdapter$interstitialListener$1.resourceLoadedMessage(this.ids);
            case 19:
                return InterstitialMediationCustomAdapter$interstitialListener$1.showMessage(this.ids);
            case 20:
                return InterstitialMediationCustomAdapter$interstitialListener$1.clickMessage(this.ids);
            case 21:
                return InterstitialMediationCustomAdapter$interstitialListener$1.videoCompleteMessage(this.ids);
            case 22:
                return RewardedMediationCustomAdapter$listener$1.loadSuccessMessage(this.ids);
            case 23:
                return RewardedMediationCustomAdapter$listener$1.videoLoadedMessage(this.ids);
            case 24:
                return RewardedMediationCustomAdapter$listener$1.showMessage(this.ids);
            case 25:
                return RewardedMediationCustomAdapter$listener$1.clickMessage(this.ids);
            // Serves as slot 26 and also catches every value outside 0 to 25.
            default:
                return RewardedMediationCustomAdapter$listener$1.videoCompleteMessage(this.ids);
        }
    }
}
