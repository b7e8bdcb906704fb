/*
 * Binds a PangleBannerC2SRender to a kind, so that invoke can later pass the render to the
 * interaction listener's shown method (0), clicked method (1) or closed method. Every other kind,
 * negatives included, takes the closed method.
 */
package com.drabenex.xmediator.mediation.pangle.adapter.bidder;

import kotlin.jvm.functions.Function0;

public final class PangleBannerC2SInteractionCallback implements Function0 {
    public final int kind;
    public final PangleBannerC2SRender render;

    public PangleBannerC2SInteractionCallback(PangleBannerC2SRender render, int kind) {
        this.kind = kind;
        this.render = render;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PangleBannerC2SRender$interactionListener$1.shownMessage(this.render);
            case 1:
                return PangleBannerC2SRender$interactionListener$1.clickedMessage(this.render);
            default:
                return PangleBannerC2SRender$interactionListener$1.closedMessage(this.render);
        }
    }
}
