/*
 * Formats a Fyber load failure for the stored ad spot and InneractiveErrorCode. Selector 0 routes
 * to the banner load listener's loadFailedMessage and any other value to the fullscreen load
 * listener's. The branch depends only on the selector, so the same spot and code can produce
 * either text.
 */
package com.drabenex.xmediator.mediation.fyber;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

import kotlin.jvm.functions.Function0;

public final class FyberLoadErrorThunk implements Function0 {
    public final int selector;
    public final InneractiveAdSpot spot;
    public final InneractiveErrorCode errorCode;

    public FyberLoadErrorThunk(InneractiveAdSpot spot, InneractiveErrorCode errorCode, int selector) {
        this.selector = selector;
        this.spot = spot;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FyberBannerAdapter.FyberLoadListener.loadFailedMessage(spot, errorCode);
            default:
                return FyberFullscreenAdapter.FyberLoadListener.loadFailedMessage(spot, errorCode);
        }
    }
}
