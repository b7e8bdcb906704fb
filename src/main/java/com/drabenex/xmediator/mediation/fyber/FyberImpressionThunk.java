/*
 * Builds the impression log message for a Fyber ad spot and its ImpressionData. Selector 0 picks
 * the banner events listener's builder and any other value picks the fullscreen present
 * listener's. Both stored arguments go unchanged to whichever builder runs.
 */
package com.drabenex.xmediator.mediation.fyber;

import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import kotlin.jvm.functions.Function0;

public final class FyberImpressionThunk implements Function0 {
    public final int selector;
    public final InneractiveAdSpot spot;
    public final ImpressionData impressionData;

    public FyberImpressionThunk(InneractiveAdSpot spot, ImpressionData impressionData, int selector) {
        this.selector = selector;
        this.spot = spot;
        this.impressionData = impressionData;
    }

    @Override
    public final Object invoke() {
        // The branch reads only the selector, so the same spot and data can produce either
        // listener's text.
        switch (selector) {
            case 0:
                return FyberBannerAdapter.FyberAdViewEventsListener.impressionMessage(spot, impressionData);
            default:
                return FyberFullscreenAdapter.FyberPresentListener.impressionMessage(spot, impressionData);
        }
    }
}
