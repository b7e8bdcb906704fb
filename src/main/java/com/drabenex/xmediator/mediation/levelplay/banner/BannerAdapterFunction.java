/*
 * Maps an index alone to one of thirty no-argument static calls across LevelPlay, Mintegral and
 * Moloco adapter and network classes. These are wrapped as a Kotlin Function0, so the call happens
 * only when invoke runs. No value besides the index is captured, so the result depends only on
 * which branch is chosen and what that static method returns. The index ranges are grouped by
 * class: LevelPlay banner first, then Mintegral, then Moloco.
 */
package com.drabenex.xmediator.mediation.levelplay.banner;

import com.drabenex.xmediator.mediation.mintegral.MintegralBannerAdapter;
import com.drabenex.xmediator.mediation.mintegral.MintegralRewardedAdapter;
import com.drabenex.xmediator.mediation.mintegral.XMediatorMintegralMediationNetwork;
import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.InterstitialBidderCustomAdapter;
import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.RewardedBidderCustomAdapter;
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.InterstitialMediationCustomAdapter;
import com.drabenex.xmediator.mediation.moloco.XMediatorMolocoMediationNetwork;
import com.drabenex.xmediator.mediation.moloco.XMediatorMolocoMediationNetwork$createServerBidderAdapter$1;
import com.drabenex.xmediator.mediation.moloco.adapter.mediation.MolocoBannerAdapter;
import com.drabenex.xmediator.mediation.moloco.adapter.mediation.MolocoBannerAdapter$loadListener$1;
import com.drabenex.xmediator.mediation.moloco.adapter.mediation.MolocoBannerAdapter$showListener$1;
import com.drabenex.xmediator.mediation.moloco.adapter.mediation.MolocoInterstitialAdapter;
import com.drabenex.xmediator.mediation.moloco.adapter.mediation.MolocoInterstitialAdapter$loadListener$1;
import com.drabenex.xmediator.mediation.moloco.adapter.mediation.MolocoInterstitialAdapter$showListener$1;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class BannerAdapterFunction implements Function0 {
    /**
     * Selects the branch in invoke; it is set once at construction and cannot change.
     */
    public final /* synthetic */ int index;

    public /* synthetic */ BannerAdapterFunction(int i2) {
        this.index = i2;
    }

    /**
     * Case labels run contiguously from 0 to 28, and every value outside that range, including
     * negatives, takes the default branch.
     */
    public final Object invoke() {
        switch (this.index) {
            // Indices 0 and 1 cover LevelPlayBannerAdapter.
            case 0:
                return LevelPlayBannerAdapter.bannerLogMessage();
            case 1:
                return LevelPlayBannerAdapter.bannerStatusMessage();
            // Indices 2 to 13 cover the Mintegral classes: banner 2 to 5, rewarded 6 and 7, the
            // network 8, bidder adapters 9 to 11 and the interstitial mediation adapter 12 and 13.
            case 2:
                return MintegralBannerAdapter.logMessage();
            case 3:
                return MintegralBannerAdapter.statusMessage();
            case 4:
                return MintegralBannerAdapter.detailMessage();
            case 5:
                return MintegralBannerAdapter.summaryMessage();
            case 6:
                return MintegralRewardedAdapter.logMessage();
            case 7:
                return MintegralRewardedAdapter.statusMessage();
            case 8:
                return XMediatorMintegralMediationNetwork.networkLogMessage();
            case 9:
                return InterstitialBidderCustomAdapter.bidderLogMessage();
            case 10:
                return RewardedBidderCustomAdapter.bidderLogMessage();
            case 11:
                return RewardedBidderCustomAdapter.bidderStatusMessage();
            case 12:
                return InterstitialMediationCustomAdapter.logMessage();
            case 13:
                return InterstitialMediationCustomAdapter.statusMessage();
            // Indices 14 and 15 reach the Moloco network class and the nested class named for its
            // server bidder adapter.
            case 14:
                return XMediatorMolocoMediationNetwork.networkLogMessage();
            case 15:
                return XMediatorMolocoMediationNetwork$createServerBidderAdapter$1.bidderLogMessage();
            // Indices 16 to 22 cover the Moloco banner adapter and its load and show listener
            // classes.
            case 16:
                return MolocoBannerAdapter.destroyMessage();
            case 17:
                return MolocoBannerAdapter.bannerCreatedMessage();
            case 18:
                return MolocoBannerAdapter.loadMessage();
            case 19:
                return MolocoBannerAdapter$loadListener$1.loadSuccessMessage();
            case 20:
                return MolocoBannerAdapter$showListener$1.showSuccessMessage();
            case 21:
                return MolocoBannerAdapter$showListener$1.clickedMessage();
            case 22:
                return MolocoBannerAdapter$showListener$1.hiddenMessage();
            // Indices 23 to 28 and the default cover the Moloco interstitial adapter and its
            // listeners.
            case 23:
                return MolocoInterstitialAdapter.loadLogMessage();
            case 24:
                return MolocoInterstitialAdapter.showLogMessage();
            case 25:
                return MolocoInterstitialAdapter.destroyLogMessage();
            case 26:
                return MolocoInterstitialAdapter$loadListener$1.adLoadSuccessMessage();
            case 27:
                return MolocoInterstitialAdapter$showListener$1.adClickedMessage();
            case 28:
                return MolocoInterstitialAdapter$showListener$1.adShowSuccessMessage();
            // Index 29 reaches this call, and so does any unlisted value such as 30 or -5.
            default:
                return MolocoInterstitialAdapter$showListener$1.adHiddenMessage();
        }
    }
}
