/*
 * Follows the same pattern for MintegralRewardedAdapter: when invoke() runs, the stored adapter
 * goes to one of three static methods chosen by the selector.
 */
package com.drabenex.xmediator.mediation.mintegral;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MintegralRewardedInvoker implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ MintegralRewardedAdapter adapter;

    public /* synthetic */ MintegralRewardedInvoker(MintegralRewardedAdapter mintegralRewardedAdapter, int selector) {
        this.selector = selector;
        this.adapter = mintegralRewardedAdapter;
    }

    public final Object invoke() {
        // Only 0 and 1 are matched. Selector 2 and every other value, negatives included, reach
        // notReadyMessage.
        switch (this.selector) {
            case 0:
                return MintegralRewardedAdapter.loadMessage(this.adapter);
            case 1:
                return MintegralRewardedAdapter.showMessage(this.adapter);
            default:
                return MintegralRewardedAdapter.notReadyMessage(this.adapter);
        }
    }
}
