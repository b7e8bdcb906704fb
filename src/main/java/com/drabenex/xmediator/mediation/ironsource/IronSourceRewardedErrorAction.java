/*
 * Keeps an IronSourceError, the rewarded adapter and a selector, so that one of two static helpers
 * on the rewarded adapter's Listener is called only when invoke runs. The error and the adapter
 * are passed in that order. Kind 0 picks loadFailedMessage.
 */
package com.drabenex.xmediator.mediation.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class IronSourceRewardedErrorAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ IronSourceError error;
    public final /* synthetic */ IronSourceRewardedAdapter adapter;

    public /* synthetic */ IronSourceRewardedErrorAction(IronSourceError ironSourceError, IronSourceRewardedAdapter ironSourceRewardedAdapter, int i) {
        this.kind = i;
        this.error = ironSourceError;
        this.adapter = ironSourceRewardedAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IronSourceRewardedAdapter.Listener.loadFailedMessage(this.error, this.adapter);
            // Every kind other than 0, for example 1 or -1, picks showFailedMessage.
            default:
                return IronSourceRewardedAdapter.Listener.showFailedMessage(this.error, this.adapter);
        }
    }
}
