/*
 * Singleton ready state that inherits resolve from RewardedStateHandler rather than defining
 * transitions.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import org.jetbrains.annotations.NotNull;

public final class ReadyState implements RewardedStateHandler {
    @NotNull
    public static final ReadyState INSTANCE = new ReadyState();
}
