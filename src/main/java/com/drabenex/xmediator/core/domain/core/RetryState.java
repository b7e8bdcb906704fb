/*
 * Pairs an enabled backoff configuration with a clock and a mutable lastAttemptTime, which stays
 * at zero until a caller sets it.
 */
package com.drabenex.xmediator.core.domain.core;

import org.jetbrains.annotations.NotNull;

public final class RetryState {
    @NotNull
    public final BackoffStrategy.EnabledBackoff strategy;
    @NotNull
    public final RetryClock clock;
    public long lastAttemptTime;

    public RetryState(@NotNull BackoffStrategy.EnabledBackoff strategy, @NotNull RetryClock clock) {
        this.strategy = strategy;
        this.clock = clock;
    }
}
