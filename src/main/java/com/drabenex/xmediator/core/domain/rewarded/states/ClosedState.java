/*
 * Singleton rewarded state that inherits resolve from RewardedStateHandler instead of defining its
 * own transitions.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import org.jetbrains.annotations.NotNull;

public final class ClosedState implements RewardedStateHandler {
    @NotNull
    public static final ClosedState INSTANCE = new ClosedState();
}
