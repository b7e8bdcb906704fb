/*
 * Holds an IronSourceError, the interstitial adapter and a selector, and defers a call to one of
 * two static helpers on the adapter's Listener until invoke. Both helpers receive the error and
 * then the adapter. Kind 0 selects loadFailedMessage.
 */
package com.drabenex.xmediator.mediation.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class IronSourceInterstitialErrorAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ IronSourceError error;
    public final /* synthetic */ IronSourceInterstitialAdapter adapter;

    public /* synthetic */ IronSourceInterstitialErrorAction(IronSourceError ironSourceError, IronSourceInterstitialAdapter ironSourceInterstitialAdapter, int i) {
        this.kind = i;
        this.error = ironSourceError;
        this.adapter = ironSourceInterstitialAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IronSourceInterstitialAdapter.Listener.loadFailedMessage(this.error, this.adapter);
            // Any kind other than 0, negative values included, selects showFailedMessage.
            default:
                return IronSourceInterstitialAdapter.Listener.showFailedMessage(this.error, this.adapter);
        }
    }
}
