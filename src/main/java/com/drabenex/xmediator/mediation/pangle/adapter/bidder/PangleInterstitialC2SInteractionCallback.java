/*
 * Binds a PangleInterstitialC2SRender to a kind. Invoke passes the render to the render's own show
 * method for kind 0, or to the interaction listener's shown (1), clicked (2) or closed method. The
 * closed method also takes every other kind, so this numbering is offset by one from the banner
 * and rewarded C2S callbacks.
 */
package com.drabenex.xmediator.mediation.pangle.adapter.bidder;

import kotlin.jvm.functions.Function0;

public final class PangleInterstitialC2SInteractionCallback implements Function0 {
    public final int kind;
    public final PangleInterstitialC2SRender render;

    public PangleInterstitialC2SInteractionCallback(PangleInterstitialC2SRender render, int kind) {
        this.kind = kind;
        this.render = render;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PangleInterstitialC2SRender.showMessage(this.render);
            case 1:
                return PangleInterstitialC2SRender$interactionListener$1.shownMessage(this.render);
            case 2:
                return PangleInterstitialC2SRender$interactionListener$1.clickedMessage(this.render);
            default:
                return PangleInterstitialC2SRender$interactionListener$1.closedMessage(this.render);
        }
    }
}
