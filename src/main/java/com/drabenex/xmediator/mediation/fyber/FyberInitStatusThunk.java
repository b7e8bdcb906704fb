/*
 * Turns a stored Fyber marketplace FyberInitStatus into a log message. Selector 0 gives the
 * mediation network's initialized text and any other value its init-failed text. The branch
 * follows the selector, not the status, so the caller picks success or failure when constructing
 * the thunk.
 */
package com.drabenex.xmediator.mediation.fyber;

import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;

import kotlin.jvm.functions.Function0;

public final class FyberInitStatusThunk implements Function0 {
    public final int selector;
    public final OnFyberMarketplaceInitializedListener.FyberInitStatus status;

    public FyberInitStatusThunk(OnFyberMarketplaceInitializedListener.FyberInitStatus status, int selector) {
        this.selector = selector;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return XMediatorFyberMediationNetwork.initializedMessage(status);
            default:
                return XMediatorFyberMediationNetwork.initFailedMessage(status);
        }
    }
}
