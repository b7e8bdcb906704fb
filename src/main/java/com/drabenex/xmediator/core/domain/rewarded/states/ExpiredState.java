/*
 * Singleton expired state that defines no resolve override and uses the inherited behaviour.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import org.jetbrains.annotations.NotNull;

public final class ExpiredState implements RewardedStateHandler {
    @NotNull
    public static final ExpiredState INSTANCE = new ExpiredState();
}
