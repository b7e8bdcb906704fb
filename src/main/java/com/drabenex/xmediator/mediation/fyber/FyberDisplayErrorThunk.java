/*
 * Produces the display-error log text for a Fyber ad from the stored AdDisplayError. Selector 0
 * uses the banner ad-view events listener's builder. Any other value uses the fullscreen present
 * listener's builder.
 */
package com.drabenex.xmediator.mediation.fyber;

import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import kotlin.jvm.functions.Function0;

public final class FyberDisplayErrorThunk implements Function0 {
    public final int selector;
    public final InneractiveUnitController.AdDisplayError error;

    public FyberDisplayErrorThunk(InneractiveUnitController.AdDisplayError error, int selector) {
        this.selector = selector;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // The error is passed through unchanged, so the two builders differ only in their own
        // wording.
        switch (selector) {
            case 0:
                return FyberBannerAdapter.FyberAdViewEventsListener.displayErrorMessage(error);
            default:
                return FyberFullscreenAdapter.FyberPresentListener.displayErrorMessage(error);
        }
    }
}
