/*
 * Defers a Fyber fullscreen adapter's lifecycle message, built from the stored adapter when invoke
 * runs. Selector 0 gives load, 1 show, 2 not ready, and any other value destroy.
 */
package com.drabenex.xmediator.mediation.fyber;

import kotlin.jvm.functions.Function0;

public final class FyberFullscreenAdapterThunk implements Function0 {
    public final int selector;
    public final FyberFullscreenAdapter adapter;

    public FyberFullscreenAdapterThunk(FyberFullscreenAdapter adapter, int selector) {
        this.selector = selector;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FyberFullscreenAdapter.loadMessage(adapter);
            case 1:
                return FyberFullscreenAdapter.showMessage(adapter);
            case 2:
                return FyberFullscreenAdapter.notReadyMessage(adapter);
            // Values above 2 and negatives all give the destroy message.
            default:
                return FyberFullscreenAdapter.destroyMessage(adapter);
        }
    }
}
