/*
 * Holds the state for a repeating tick: the coroutine scope and dispatcher provider given at
 * construction, a mutable interval, an optional callback that takes a Long, and the handle of the
 * current job.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.util;

import com.drabenex.xmediator.core.utils.DispatcherProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntervalTicker {
    @NotNull
    public final DispatcherProvider clock;
    @NotNull
    public final CoroutineScope scope;

    /**
     * Defaults to 1000 milliseconds, one second.
     */
    public long intervalMillis = 1000L;
    @Nullable
    public Function1<? super Long, Unit> onTick;
    @Nullable
    public Job tickJob;

    public IntervalTicker(@NotNull CoroutineScope scope, @NotNull DispatcherProvider clock) {
        this.scope = scope;
        this.clock = clock;
    }
}
