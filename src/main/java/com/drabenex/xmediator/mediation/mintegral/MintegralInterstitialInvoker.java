/*
 * Wraps one deferred call on a MintegralInterstitialAdapter. The constructor stores the adapter
 * and a selector. invoke() passes that adapter to one of five static methods on
 * MintegralInterstitialAdapter and returns whatever that method returns.
 */
package com.drabenex.xmediator.mediation.mintegral;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MintegralInterstitialInvoker implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ MintegralInterstitialAdapter adapter;

    public /* synthetic */ MintegralInterstitialInvoker(MintegralInterstitialAdapter mintegralInterstitialAdapter, int selector) {
        this.selector = selector;
        this.adapter = mintegralInterstitialAdapter;
    }

    public final Object invoke() {
        // Selectors 0 to 3 pick load, show, not-ready and destroy. Selector 4 and any other value
        // go to the show-failure method.
        switch (this.selector) {
            case 0:
                return MintegralInterstitialAdapter.loadMessage(this.adapter);
            case 1:
                return MintegralInterstitialAdapter.showMessage(this.adapter);
            case 2:
                return MintegralInterstitialAdapter.notReadyMessage(this.adapter);
            case 3:
                return MintegralInterstitialAdapter.destroyMessage(this.adapter);
            default:
                return MintegralInterstitialAdapter.showFailedMessage(this.adapter);
        }
    }
}
