/*
 * Singleton error state with no transitions of its own; it relies on the resolve that
 * RewardedStateHandler provides.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import org.jetbrains.annotations.NotNull;

public final class ErrorState implements RewardedStateHandler {
    @NotNull
    public static final ErrorState INSTANCE = new ErrorState();
}
