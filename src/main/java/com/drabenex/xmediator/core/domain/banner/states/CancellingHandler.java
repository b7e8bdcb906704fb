/*
 * Maps each banner event, by ordinal, to the handler that follows the cancelling state. Ordinal 1
 * leads to LoadStateHandler, ordinals 2 to 4 lead to ReadyHandler, and ordinal 0 depends on a
 * toggle.
 */
package com.drabenex.xmediator.core.domain.banner.states;

import com.drabenex.xmediator.core.domain.StateMachine;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import org.jetbrains.annotations.NotNull;

public final class CancellingHandler implements StateMachine.StateHandler {
    @NotNull
    public static final CancellingHandler INSTANCE = new CancellingHandler();

    @Override
    public final StateMachine.StateHandler transition(Object o) {
        BannerEvent event = (BannerEvent) o;
        switch (event.ordinal()) {
            case 0:
                // With the toggle on, a repeated ordinal-0 event returns null instead of a
                // handler. With it off, the state stays on this same instance.
                if (XMediatorToggles.INSTANCE.getBannerRequestCancellingFixEnabled()) {
                    return null;
                }
                return INSTANCE;
            case 1:
                return LoadStateHandler.INSTANCE;
            case 2:
                return ReadyHandler.INSTANCE;
            case 3:
                return ReadyHandler.INSTANCE;
            case 4:
                return ReadyHandler.INSTANCE;
            default:
                // no further events exist
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
