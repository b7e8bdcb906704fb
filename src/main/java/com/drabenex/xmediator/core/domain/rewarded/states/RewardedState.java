/*
 * Singleton state with three exits: ordinal 2 leads to ClosedState, 6 to FailedState and 7 to
 * ExpiredState.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import com.drabenex.xmediator.core.domain.StateMachine.StateHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardedState implements RewardedStateHandler {
    @NotNull
    public static final RewardedState INSTANCE = new RewardedState();

    @Nullable
    @Override
    public StateHandler resolve(final RewardedTrigger trigger) {
        // Any other trigger gives null; since ordinals follow RewardedTrigger declaration order,
        // reordering the enum changes which trigger fails or expires the reward.
        switch (trigger.ordinal()) {
            case 2:
                return ClosedState.INSTANCE;
            case 6:
                return FailedState.INSTANCE;
            case 7:
                return ExpiredState.INSTANCE;
            default:
                return null;
        }
    }
}
