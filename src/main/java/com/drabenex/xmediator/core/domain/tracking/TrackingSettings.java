/*
 * Holds the readiness values that AdEventTracker copies into each AdReadinessReport; the counts
 * start at 0 and the durations at null until assigned. The constructor takes its clock from
 * ServiceContainer and stores in initialDelay the clock's current milliseconds, passed through
 * DurationKt.toDuration.
 */
package com.drabenex.xmediator.core.domain.tracking;

import com.drabenex.xmediator.core.di.ServiceContainer;
import com.drabenex.xmediator.core.domain.core.Clock2;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrackingSettings {
    @NotNull
    public final Clock2 clock;
    public final long initialDelay;

    public int sampleCount;
    public int maxSamples;
    public int batchSize;
    @Nullable
    public Duration timeout;
    @Nullable
    public Duration interval;

    public TrackingSettings() {
        Clock2 clock = ServiceContainer.getClock();
        clock.getClass();
        this.clock = clock;
        this.initialDelay = DurationKt.toDuration(clock.currentTimeMillis(), DurationUnit.MILLISECONDS);
    }
}
