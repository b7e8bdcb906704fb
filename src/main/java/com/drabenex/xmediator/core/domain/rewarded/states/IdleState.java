/*
 * Singleton idle state with no resolve override, so its transitions come from
 * RewardedStateHandler.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import org.jetbrains.annotations.NotNull;

public final class IdleState implements RewardedStateHandler {
    @NotNull
    public static final IdleState INSTANCE = new IdleState();
}
