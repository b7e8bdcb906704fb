/*
 * Captures a PangleInterstitialAdapter and a kind, so that invoke can pass the adapter to one of
 * seven methods. Kinds 0 to 2 reach load, show and destroy on the adapter, and 3 to 5 reach shown,
 * clicked and closed on its interaction listener. Every other kind reaches loaded on its load
 * listener.
 */
package com.drabenex.xmediator.mediation.pangle.adapter.mediation;

import kotlin.jvm.functions.Function0;

public final class PangleInterstitialMediationCallback implements Function0 {
    public final int kind;
    public final PangleInterstitialAdapter adapter;

    public PangleInterstitialMediationCallback(PangleInterstitialAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PangleInterstitialAdapter.loadMessage(this.adapter);
            case 1:
                return PangleInterstitialAdapter.showMessage(this.adapter);
            case 2:
                return PangleInterstitialAdapter.destroyMessage(this.adapter);
            case 3:
                return PangleInterstitialAdapter$interactionListener$1.shownMessage(this.adapter);
            case 4:
                return PangleInterstitialAdapter$interactionListener$1.clickedMessage(this.adapter);
            case 5:
                return PangleInterstitialAdapter$interactionListener$1.closedMessage(this.adapter);
            // Negative kinds and any kind above 5 reach the loaded call.
            default:
                return PangleInterstitialAdapter$loadListener$1.loadedMessage(this.adapter);
        }
    }
}
