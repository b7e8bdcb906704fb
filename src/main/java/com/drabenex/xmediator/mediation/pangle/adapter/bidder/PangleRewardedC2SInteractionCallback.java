/*
 * Binds a PangleRewardedC2SRender to a kind, and invoke passes the render to the interaction
 * listener's shown method for 0, clicked for 1 and closed for any other kind. The reward call is
 * not here: PangleBidderDispatch code 1 handles it, because it also needs an int and a String.
 */
package com.drabenex.xmediator.mediation.pangle.adapter.bidder;

import kotlin.jvm.functions.Function0;

public final class PangleRewardedC2SInteractionCallback implements Function0 {
    public final int kind;
    public final PangleRewardedC2SRender render;

    public PangleRewardedC2SInteractionCallback(PangleRewardedC2SRender render, int kind) {
        this.kind = kind;
        this.render = render;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PangleRewardedC2SRender$interactionListener$1.shownMessage(this.render);
            case 1:
                return PangleRewardedC2SRender$interactionListener$1.clickedMessage(this.render);
            default:
                return PangleRewardedC2SRender$interactionListener$1.closedMessage(this.render);
        }
    }
}
