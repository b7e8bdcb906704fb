/*
 * Singleton state that RewardedStateMachine starts in; resolve sends ordinal 0 to CompletedState
 * and ordinal 2 to ClosedState.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import com.drabenex.xmediator.core.domain.StateMachine.StateHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadingState implements RewardedStateHandler {
    @NotNull
    public static final LoadingState INSTANCE = new LoadingState();

    @Nullable
    @Override
    public StateHandler resolve(final RewardedTrigger trigger) {
        // Any other ordinal returns null; inserting a RewardedTrigger constant before these
        // positions shifts the mapping.
        switch (trigger.ordinal()) {
            case 0:
                return CompletedState.INSTANCE;
            case 2:
                return ClosedState.INSTANCE;
            default:
                return null;
        }
    }
}
