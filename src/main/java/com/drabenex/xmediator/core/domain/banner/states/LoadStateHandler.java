package com.drabenex.xmediator.core.domain.banner.states;

import com.drabenex.xmediator.core.domain.StateMachine;

import org.jetbrains.annotations.NotNull;

/**
 * The banner while it loads (BannerStateMachine runs onLoad on the Load event that brings it
 * here): a new Request moves to RequestHandler, another Load loads again, NoFill and Failed go
 * back to IdleHandler and Loaded to ReadyHandler.
 */
public final class LoadStateHandler implements StateMachine.StateHandler {
    @NotNull
    public static final LoadStateHandler INSTANCE = new LoadStateHandler();

    @Override
    public final StateMachine.StateHandler transition(Object o) {
        switch (((BannerEvent) o).ordinal()) {
            case 0:
                return RequestHandler.INSTANCE;
            case 1:
                return INSTANCE;
            case 2:
            case 3:
                return IdleHandler.INSTANCE;
            default:
                return ReadyHandler.INSTANCE;
        }
    }
}
