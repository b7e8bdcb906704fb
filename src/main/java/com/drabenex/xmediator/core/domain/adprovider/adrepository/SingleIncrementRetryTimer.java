/*
 * Backoff timer computed like RetryTimer, but the incremented flag blocks further growth until
 * getRemainingTime finds the current wait finished. Repeated advances during one wait therefore
 * raise the delay at most once.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.core.Clock;
import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.RetryPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Grows the retry delay at most once until the pending delay has elapsed.
 */
public final class SingleIncrementRetryTimer implements RetryTimeSupplier {
    @NotNull
    public final Clock clock;
    @NotNull
    public final RetryPolicy config;

    @Nullable
    public Long startTime;
    public boolean incremented;

    public long currentDelay;

    public SingleIncrementRetryTimer(RetryPolicy config) {
        this.clock = new Clock2();
        this.config = config;
        currentDelay = config.initialDelayMillis;
    }

    @Override
    public void advance() {
        if (startTime == null) {
            // A first advance after construction or reset starts a wait without growing and marks
            // it incremented, so the next growth needs an elapsed wait first.
            incremented = true;
        } else {
            if (!incremented) {
                // Example with delay 1000 and base 2: advance at t0, then advance at t0+500 keeps
                // 1000. getRemainingTime at t0+1600 returns 0 and clears the flag, so the next
                // advance makes the delay 2000.
                double deltaAttempt = currentDelay * config.base * 1.0;
                currentDelay = (long) Math.min(deltaAttempt, Math.pow(config.base, config.limit) * (double) config.initialDelayMillis);
                incremented = true;
            }
        }

        startTime = clock.now();
    }

    @Override
    public long getRemainingTime() {
        Long start = startTime;
        long remainingTime;
        if (start != null) {
            remainingTime = Math.max(0L, start + currentDelay - clock.now());
            if (remainingTime == 0L)
                incremented = false;
        } else {
            // Unlike RetryTimer, this branch does not set a start time. No wait is pending, so
            // nothing remains.
            incremented = false;
            remainingTime = 0L;
        }
        return remainingTime;
    }

    @Override
    public void reset() {
        this.currentDelay = this.config.initialDelayMillis;
        this.startTime = null;
        incremented = false;
    }
}
