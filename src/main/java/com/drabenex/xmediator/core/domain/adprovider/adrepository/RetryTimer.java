/*
 * Backoff timer. advance starts a wait and, once a wait has been started, multiplies the delay by
 * the policy base up to a cap. getRemainingTime reports what is left of the current wait by the
 * clock, and reset returns to the initial delay with no wait started.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.core.Clock;
import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.RetryPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RetryTimer implements RetryTimeSupplier {
    @NotNull
    public final Clock clock;
    @NotNull
    public final RetryPolicy config;
    public long currentDelay;
    @Nullable
    public Long startTime;

    public RetryTimer(@NotNull RetryPolicy config) {
        Clock2 systemClock = new Clock2();
        config.getClass();

        this.clock = systemClock;
        this.config = config;
        this.currentDelay = config.initialDelayMillis;
    }

    @Override
    public void advance() {
        if (startTime != null) {
            // Growth happens only when a wait was already started. With initialDelayMillis 1000,
            // base 2 and limit 3, the cap is 2^3 × 1000 = 8000, so successive delays run 1000,
            // 2000, 4000, 8000, 8000.
            double grownDelay = this.currentDelay * this.config.base * 1.0;
            int base = this.config.base;
            this.currentDelay = (long) Math.min(grownDelay, Math.pow((double) base, (double) this.config.limit) * (double) this.config.initialDelayMillis);
        }

        // Every advance restarts the wait from now, even when the delay is unchanged.
        this.startTime = this.clock.now();
    }

    @Override
    public long getRemainingTime() {
        Long start = this.startTime;
        if (start != null) {
            return Math.max(0L, start + this.currentDelay - this.clock.now());
        } else {
            // With no start time this stores now as the start and returns the full current delay.
            // Because the start is then set, the next advance grows the delay.
            this.startTime = this.clock.now();
            return this.currentDelay;
        }
    }

    @Override
    public void reset() {
        this.currentDelay = this.config.initialDelayMillis;
        this.startTime = null;
    }
}
