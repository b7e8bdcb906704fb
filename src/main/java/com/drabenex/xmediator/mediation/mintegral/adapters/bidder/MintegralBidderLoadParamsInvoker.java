/*
 * Defers a call that takes a MintegralLoadParams value and hands it to the loadParamsMessage of
 * one of four adapter classes. These are the interstitial and rewarded bidder adapters and the
 * interstitial and rewarded mediation adapters. The selector fixed at construction decides which
 * one, and nothing is computed before invoke().
 */
package com.drabenex.xmediator.mediation.mintegral.adapters.bidder;

import com.drabenex.xmediator.mediation.mintegral.MintegralLoadParams;
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.InterstitialMediationCustomAdapter;
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.RewardedMediationCustomAdapter;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MintegralBidderLoadParamsInvoker implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ MintegralLoadParams params;

    public /* synthetic */ MintegralBidderLoadParamsInvoker(MintegralLoadParams mintegralLoadParams, int selector) {
        this.selector = selector;
        this.params = mintegralLoadParams;
    }

    public final Object invoke() {
        // Selectors 0 and 1 go to the bidder adapters in this package, and 2 goes to the
        // interstitial mediation adapter. Selector 3 or any unmatched value goes to the rewarded
        // mediation adapter.
        switch (this.selector) {
            case 0:
                return InterstitialBidderCustomAdapter.loadParamsMessage(this.params);
            case 1:
                return RewardedBidderCustomAdapter.loadParamsMessage(this.params);
            case 2:
                return InterstitialMediationCustomAdapter.loadParamsMessage(this.params);
            default:
                return RewardedMediationCustomAdapter.loadParamsMessage(this.params);
        }
    }
}
