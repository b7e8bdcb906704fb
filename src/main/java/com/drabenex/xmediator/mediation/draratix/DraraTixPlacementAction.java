/*
 * Defers one of four static placement-listener helpers behind Kotlin's no-argument function
 * interface, keeping the Placement and a selector from construction until invoke. invoke passes
 * the same Placement to whichever helper kind picks and returns that helper's result.
 */
package com.drabenex.xmediator.mediation.draratix;

import com.draratix.android.sdk.placement.Placement;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DraraTixPlacementAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Placement placement;

    public /* synthetic */ DraraTixPlacementAction(Placement placement, int i) {
        this.kind = i;
        this.placement = placement;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DraraTixFullscreenAdapter$placementListener$1.adStartedMessage(this.placement);
            case 1:
                return DraraTixFullscreenAdapter$placementListener$1.adImpressionMessage(this.placement);
            case 2:
                return DraraTixFullscreenAdapter$placementListener$1.adClosedMessage(this.placement);
            // Kind 3, any larger value and any negative value all reach this branch.
            default:
                return DraraTixFullscreenAdapter$placementListener$1.adRewardedMessage(this.placement);
        }
    }
}
