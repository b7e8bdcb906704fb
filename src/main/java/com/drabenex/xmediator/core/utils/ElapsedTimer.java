/*
 * Measures the time since startTime using an uptime clock. A caller sets startTime, and
 * stopAndGetElapsed returns the difference and clears it, so each start gives one reading.
 */
package com.drabenex.xmediator.core.utils;

import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.core.UptimeClock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ElapsedTimer {
    @Nullable
    public Long startTime;
    @NotNull
    public final Clock2 clock = new UptimeClock();

    public final long stopAndGetElapsed() {
        Long start = this.startTime;
        // A timer that was never started, or was already stopped, reports 0.
        if (start == null) {
            return 0L;
        }
        long elapsed = this.clock.now() - start;
        this.startTime = null;
        // The result is clamped at zero: with start 500 and now 400 it returns 0, not -100.
        return elapsed < 0 ? 0L : elapsed;
    }
}
