/*
 * Singleton state whose resolve moves to RewardedState on ordinal 1 and to ClosedState on ordinal
 * 2.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import com.drabenex.xmediator.core.domain.StateMachine.StateHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowingState implements RewardedStateHandler {
    @NotNull
    public static final ShowingState INSTANCE = new ShowingState();

    @Nullable
    @Override
    public StateHandler resolve(final RewardedTrigger trigger) {
        // Other triggers return null; in RewardedStateMachine this state gets no Show action, and
        // gets a Load action only while the relaxed toggle is off.
        switch (trigger.ordinal()) {
            case 1:
                return RewardedState.INSTANCE;
            case 2:
                return ClosedState.INSTANCE;
            default:
                return null;
        }
    }
}
