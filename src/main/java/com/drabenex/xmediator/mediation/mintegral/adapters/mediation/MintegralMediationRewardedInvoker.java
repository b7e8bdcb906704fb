/*
 * Defers one of two static calls on RewardedMediationCustomAdapter, each given the stored adapter
 * instance.
 */
package com.drabenex.xmediator.mediation.mintegral.adapters.mediation;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MintegralMediationRewardedInvoker implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ RewardedMediationCustomAdapter adapter;

    public /* synthetic */ MintegralMediationRewardedInvoker(RewardedMediationCustomAdapter rewardedMediationCustomAdapter, int selector) {
        this.selector = selector;
        this.adapter = rewardedMediationCustomAdapter;
    }

    public final Object invoke() {
        // Only selector 0 is matched, for showMessage. Selector 1 and every other value call
        // notReadyMessage.
        switch (this.selector) {
            case 0:
                return RewardedMediationCustomAdapter.showMessage(this.adapter);
            default:
                return RewardedMediationCustomAdapter.notReadyMessage(this.adapter);
        }
    }
}
