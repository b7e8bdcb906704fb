/*
 * Builds a Fyber banner adapter's log message on demand from the stored adapter. Selector 0 gives
 * the load message and any other value gives the destroy message.
 */
package com.drabenex.xmediator.mediation.fyber;

import kotlin.jvm.functions.Function0;

public final class FyberBannerAdapterThunk implements Function0 {
    public final int selector;
    public final FyberBannerAdapter adapter;

    public FyberBannerAdapterThunk(FyberBannerAdapter adapter, int selector) {
        this.selector = selector;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FyberBannerAdapter.loadMessage(adapter);
            // Only 1 is expected here in practice, but any non-zero value gives the destroy text.
            default:
                return FyberBannerAdapter.destroyMessage(adapter);
        }
    }
}
