/*
 * Captures a PangleBannerAdapter and a kind, so that invoke can pass the adapter to one of six
 * methods. These are the adapter's load (0) or destroy (1), its interaction listener's shown,
 * clicked or closed (2 to 4), and, for any other kind, its ad load listener's loaded method. Load
 * failures go through PangleBidderDispatch code 2 instead, since they need an extra int and
 * String.
 */
package com.drabenex.xmediator.mediation.pangle.adapter.mediation;

import kotlin.jvm.functions.Function0;

public final class PangleBannerMediationCallback implements Function0 {
    public final int kind;
    public final PangleBannerAdapter adapter;

    public PangleBannerMediationCallback(PangleBannerAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PangleBannerAdapter.loadMessage(this.adapter);
            case 1:
                return PangleBannerAdapter.destroyMessage(this.adapter);
            case 2:
                return PangleBannerAdapter$interactionListener$1.shownMessage(this.adapter);
            case 3:
                return PangleBannerAdapter$interactionListener$1.clickedMessage(this.adapter);
            case 4:
                return PangleBannerAdapter$interactionListener$1.closedMessage(this.adapter);
            default:
                return PangleBannerAdapter$makeAdLoadListener$1.loadedMessage(this.adapter);
        }
    }
}
