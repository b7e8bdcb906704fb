/*
 * Singleton state with a single exit: the trigger with ordinal 2 leads to ReadyState.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import com.drabenex.xmediator.core.domain.StateMachine.StateHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FailedState implements RewardedStateHandler {
    @NotNull
    public static final FailedState INSTANCE = new FailedState();

    @Nullable
    @Override
    public StateHandler resolve(final RewardedTrigger trigger) {
        // Every other trigger resolves to null, and matching on the ordinal ties this method to
        // RewardedTrigger's declaration order.
        switch (trigger.ordinal()) {
            case 2:
                return ReadyState.INSTANCE;
            default:
                return null;
        }
    }
}
