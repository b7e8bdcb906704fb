/*
 * Lets one Function0 class serve many log sites. The constructor stores only an integer selector,
 * and invoke maps it to an argument-free static message builder on a lifecycle observer or on a
 * mediation adapter, listener or initializer. No other state is captured, so the selector chosen
 * at construction fully decides which text invoke returns. The same instance gives the same
 * message on every call.
 */
package com.drabenex.xmediator.core.utils.logging;

import com.drabenex.xmediator.mediation.fyber.FyberBannerAdapter;
import com.drabenex.xmediator.mediation.draratix.DraraTixBannerAdapter;
import com.drabenex.xmediator.mediation.draratix.DraraTixFullscreenAdapter;
import com.drabenex.xmediator.mediation.inmobi.InMobiBannerAdapter;
import com.drabenex.xmediator.mediation.inmobi.InMobiFullscreenAdapter;
import com.drabenex.xmediator.mediation.inmobi.XMediatorInmobiMediationNetwork;
import com.drabenex.xmediator.mediation.inmobi.XMediatorInmobiMediationNetwork$initializeInMobi$2$1;
import com.drabenex.xmediator.mediation.ironsource.IronSourceBannerAdapter;
import com.drabenex.xmediator.mediation.ironsource.IronSourceBannerAdapter$listener$1;
import com.drabenex.xmediator.mediation.ironsource.bidding.IronSourceBannerBiddingAdapter;
import com.drabenex.xmediator.mediation.ironsource.bidding.IronSourceInterstitialBiddingAdapter;
import com.drabenex.xmediator.mediation.ironsource.bidding.IronSourceRewardedBiddingAdapter;
import com.drabenex.xmediator.mediation.ironsource.init.IronSourceInitializer$initialize$2$1$1$1;
import com.drabenex.xmediator.mediation.levelplay.LevelPlayImpressionDataHandler;
import com.drabenex.xmediator.mediation.levelplay.LevelPlayInitializer$initializeSdk$2;
import com.drabenex.xmediator.mediation.levelplay.banner.LevelPlayBannerAdapter;

import kotlin.jvm.functions.Function0;

public final class LifecycleLogThunk implements Function0 {
    /**
     * This is the only state the thunk holds. Renumbering cases changes the message at every place
     * that builds a thunk with these values.
     */
    public final int selector;

    public LifecycleLogThunk(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 come from the app lifecycle observer. 2 to 14 cover Fyber, DraraTix and InMobi. 15
        // to 25 cover IronSource. 26 to 28 cover LevelPlay.
        switch (selector) {
            case 0:
                return AppLifecycleLogger$lifecycleObserver$1.startedMessage();
            case 1:
                return AppLifecycleLogger$lifecycleObserver$1.stoppedMessage();
            // This is the single Fyber entry here. Fyber messages that need an adapter, spot,
            // error or status argument come from the separate Fyber thunk classes instead.
            case 2:
                return FyberBannerAdapter.FyberLoadListener.missingControllerMessage();
            // Cases 3 to 12 give each network's banner load and destroy messages. They also give
            // the fullscreen load and show messages, plus InMobi's not-ready and destroy texts.
            case 3:
                return DraraTixBannerAdapter.loadMessage();
            case 4:
                return DraraTixBannerAdapter.destroyMessage();
            case 5:
                return DraraTixFullscreenAdapter.loadMessage();
            case 6:
                return DraraTixFullscreenAdapter.showMessage();
            case 7:
                return InMobiBannerAdapter.loadMessage();
            case 8:
                return InMobiBannerAdapter.destroyMessage();
            case 9:
                return InMobiFullscreenAdapter.loadMessage();
            case 10:
                return InMobiFullscreenAdapter.showMessage();
            case 11:
                return InMobiFullscreenAdapter.notReadyMessage();
            case 12:
                return InMobiFullscreenAdapter.destroyMessage();
            // Cases 13 and 14 cover InMobi network setup: 13 is the initialize call and 14 is the
            // completion callback of initializeInMobi.
            case 13:
                return XMediatorInmobiMediationNetwork.initializeMessage();
            case 14:
                return XMediatorInmobiMediationNetwork$initializeInMobi$2$1.initializedMessage();
            // Cases 15 and 16 are the IronSource banner adapter. Cases 17 to 19 are banner
            // listener events (loaded, clicked, left application).
            case 15:
                return IronSourceBannerAdapter.loadMessage();
            case 16:
                return IronSourceBannerAdapter.destroyMessage();
            case 17:
                return IronSourceBannerAdapter$listener$1.loadedMessage();
            case 18:
                return IronSourceBannerAdapter$listener$1.clickedMessage();
            case 19:
                return IronSourceBannerAdapter$listener$1.leftApplicationMessage();
            // Cases 20 to 24 are the IronSource bidding adapters: banner load, then interstitial
            // and rewarded load and show. Case 25 is the initializer's completion message.
            case 20:
                return IronSourceBannerBiddingAdapter.loadMessage();
            case 21:
                return IronSourceInterstitialBiddingAdapter.loadMessage();
            case 22:
                return IronSourceInterstitialBiddingAdapter.showMessage();
            case 23:
                return IronSourceRewardedBiddingAdapter.loadMessage();
            case 24:
                return IronSourceRewardedBiddingAdapter.showMessage();
            case 25:
                return IronSourceInitializer$initialize$2$1$1$1.initializedMessage();
            // Cases 26 to 28 are LevelPlay: the impression data handler, the SDK initializer
            // callback and the banner load.
            case 26:
                return LevelPlayImpressionDataHandler.impressionMessage();
            case 27:
                return LevelPlayInitializer$initializeSdk$2.initializedMessage();
            case 28:
                return LevelPlayBannerAdapter.loadMessage();
            // Any selector above 28 or below 0, not just 29, gives LevelPlay's banner destroy
            // message.
            default:
                return LevelPlayBannerAdapter.destroyMessage();
        }
    }
}
