/*
 * Maps events from the request state. Ordinal 1 leads to LoadStateHandler, ordinals 2 and 3 go
 * back to IdleHandler, and ordinal 4 goes to ReadyHandler. It mirrors CancellingHandler, except
 * that ordinals 2 and 3 return to idle rather than ready.
 */
package com.drabenex.xmediator.core.domain.banner.states;

import com.drabenex.xmediator.core.domain.StateMachine;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import org.jetbrains.annotations.NotNull;

public final class RequestHandler implements StateMachine.StateHandler {
    @NotNull
    public static final RequestHandler INSTANCE = new RequestHandler();

    @Override
    public final StateMachine.StateHandler transition(Object o) {
        BannerEvent event = (BannerEvent) o;
        switch (event.ordinal()) {
            case 0:
                // This is the same toggle that CancellingHandler reads. When it is on, a repeated
                // ordinal-0 event yields null; when it is off, the state remains RequestHandler.
                if (XMediatorToggles.INSTANCE.getBannerRequestCancellingFixEnabled()) {
                    return null;
                }
                return INSTANCE;
            case 1:
                return LoadStateHandler.INSTANCE;
            case 2:
                return IdleHandler.INSTANCE;
            case 3:
                return IdleHandler.INSTANCE;
            case 4:
                return ReadyHandler.INSTANCE;
            default:
                // no further events exist
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
