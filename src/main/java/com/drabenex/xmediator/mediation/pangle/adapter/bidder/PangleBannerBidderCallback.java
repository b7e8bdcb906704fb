/*
 * Defers one of two calls for a Pangle banner C2S adapter. Kind 0 passes the captured adapter to
 * the adapter's load method, and every other kind passes it to the load listener's loaded method.
 */
package com.drabenex.xmediator.mediation.pangle.adapter.bidder;

import kotlin.jvm.functions.Function0;

public final class PangleBannerBidderCallback implements Function0 {
    public final int kind;
    public final PangleBannerC2SAdapter adapter;

    public PangleBannerBidderCallback(PangleBannerC2SAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PangleBannerC2SAdapter.loadMessage(this.adapter);
            default:
                return PangleBannerC2SAdapter$loadListener$1.loadedMessage(this.adapter);
        }
    }
}
