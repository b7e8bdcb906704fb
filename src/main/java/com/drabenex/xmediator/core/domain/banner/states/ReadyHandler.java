/*
 * Maps events from the ready state. Ordinal 0 moves to CancellingHandler, ordinal 1 moves to
 * LoadStateHandler, and any other ordinal returns null. CancellingHandler in turn sends ordinals 2
 * to 4 back here.
 */
package com.drabenex.xmediator.core.domain.banner.states;

import com.drabenex.xmediator.core.domain.StateMachine;

import org.jetbrains.annotations.NotNull;

public final class ReadyHandler implements StateMachine.StateHandler {
    @NotNull
    public static final ReadyHandler INSTANCE = new ReadyHandler();

    @Override
    public final StateMachine.StateHandler transition(Object o) {
        BannerEvent event = (BannerEvent) o;
        int ordinal = event.ordinal();
        if (ordinal == 0) {
            return CancellingHandler.INSTANCE;
        } else if (ordinal == 1) {
            return LoadStateHandler.INSTANCE;
        } else {
            return null;
        }
    }
}
