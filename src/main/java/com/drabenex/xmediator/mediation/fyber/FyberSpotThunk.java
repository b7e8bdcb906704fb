/*
 * Covers every Fyber log message that needs only an InneractiveAdSpot. invoke maps the selector to
 * a static builder on a banner or fullscreen listener and passes it the stored spot. Each instance
 * stays fixed to one message because both fields are final.
 */
package com.drabenex.xmediator.mediation.fyber;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import kotlin.jvm.functions.Function0;

public final class FyberSpotThunk implements Function0 {
    public final int selector;
    public final InneractiveAdSpot spot;

    public FyberSpotThunk(InneractiveAdSpot spot, int selector) {
        this.selector = selector;
        this.spot = spot;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 5 are banner ad-view events, 6 is the banner load, and 7 is the
        // fullscreen load. Selectors 8 to 11 are fullscreen present events, and any other value
        // goes to the fullscreen reward listener.
        switch (selector) {
            case 0:
                return FyberBannerAdapter.FyberAdViewEventsListener.clickedMessage(spot);
            case 1:
                return FyberBannerAdapter.FyberAdViewEventsListener.willCloseInternalBrowserMessage(spot);
            case 2:
                return FyberBannerAdapter.FyberAdViewEventsListener.willOpenExternalAppMessage(spot);
            case 3:
                return FyberBannerAdapter.FyberAdViewEventsListener.expandedMessage(spot);
            case 4:
                return FyberBannerAdapter.FyberAdViewEventsListener.resizedMessage(spot);
            case 5:
                return FyberBannerAdapter.FyberAdViewEventsListener.collapsedMessage(spot);
            case 6:
                return FyberBannerAdapter.FyberLoadListener.loadedMessage(spot);
            case 7:
                return FyberFullscreenAdapter.FyberLoadListener.loadedMessage(spot);
            case 8:
                return FyberFullscreenAdapter.FyberPresentListener.clickedMessage(spot);
            case 9:
                return FyberFullscreenAdapter.FyberPresentListener.willCloseInternalBrowserMessage(spot);
            case 10:
                return FyberFullscreenAdapter.FyberPresentListener.willOpenExternalAppMessage(spot);
            case 11:
                return FyberFullscreenAdapter.FyberPresentListener.dismissedMessage(spot);
            // Selectors 12, 13 or -1 all give rewardedMessage. A new builder needs its own case
            // before this default, or its selector would also return the reward text.
            default:
                return FyberFullscreenAdapter.FyberRewardListener.rewardedMessage(spot);
        }
    }
}
