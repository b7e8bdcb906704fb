/*
 * Singleton state whose resolve maps four trigger ordinals to next states and returns null for any
 * other trigger.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import com.drabenex.xmediator.core.domain.StateMachine.StateHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompletedState implements RewardedStateHandler {
    @NotNull
    public static final CompletedState INSTANCE = new CompletedState();

    @Nullable
    @Override
    public StateHandler resolve(final RewardedTrigger trigger) {
        // Cases are keyed on RewardedTrigger ordinals, so reordering that enum's constants
        // silently changes the targets; for example, today ordinal 5 leads to ShowingState.
        switch (trigger.ordinal()) {
            case 2:
                return ClosedState.INSTANCE;
            case 3:
                return ErrorState.INSTANCE;
            case 4:
                return IdleState.INSTANCE;
            case 5:
                return ShowingState.INSTANCE;
            default:
                return null;
        }
    }
}
