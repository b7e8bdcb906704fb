/*
 * Stateless singleton that maps events from the idle state. Ordinal 0 moves to RequestHandler,
 * ordinal 1 moves to LoadStateHandler, and every other ordinal returns null instead of a handler.
 */
package com.drabenex.xmediator.core.domain.banner.states;

import com.drabenex.xmediator.core.domain.StateMachine;

import org.jetbrains.annotations.NotNull;

public final class IdleHandler implements StateMachine.StateHandler {

    @NotNull
    public static final IdleHandler INSTANCE = new IdleHandler();


    @Override
    public final StateMachine.StateHandler transition(Object o) {
        BannerEvent event = (BannerEvent) o;
        int ordinal = event.ordinal();
        if (ordinal == 0) {
            return RequestHandler.INSTANCE;
        } else if (ordinal == 1) {
            return LoadStateHandler.INSTANCE;
        } else {
            return null;
        }
    }
}
