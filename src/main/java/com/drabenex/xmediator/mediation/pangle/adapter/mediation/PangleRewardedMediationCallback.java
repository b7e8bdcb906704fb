/*
 * Captures a PangleRewardedAdapter and a kind, and on invoke calls one of seven single-argument
 * methods with the adapter. Kinds 0 to 2 reach load, show or destroy on the adapter itself, and 3
 * to 5 reach shown, clicked or closed on its interaction listener. Anything else reaches loaded on
 * its load listener. Calls that also need a code and a name go through
 * PangleRewardedListenerCallback.
 */
package com.drabenex.xmediator.mediation.pangle.adapter.mediation;

import kotlin.jvm.functions.Function0;

public final class PangleRewardedMediationCallback implements Function0 {
    public final int kind;
    public final PangleRewardedAdapter adapter;

    public PangleRewardedMediationCallback(PangleRewardedAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PangleRewardedAdapter.loadMessage(this.adapter);
            case 1:
                return PangleRewardedAdapter.showMessage(this.adapter);
            case 2:
                return PangleRewardedAdapter.destroyMessage(this.adapter);
            case 3:
                return PangleRewardedAdapter$makeAdInteractionListener$1.shownMessage(this.adapter);
            case 4:
                return PangleRewardedAdapter$makeAdInteractionListener$1.clickedMessage(this.adapter);
            case 5:
                return PangleRewardedAdapter$makeAdInteractionListener$1.closedMessage(this.adapter);
            default:
                return PangleRewardedAdapter$makeAdLoadListener$1.loadedMessage(this.adapter);
        }
    }
}
