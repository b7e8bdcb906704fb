/*
 * Contract for building an ImpressionTracker from a log tag alone.
 */
package com.drabenex.xmediator.core.domain.banner.impressiontracking;

import org.jetbrains.annotations.NotNull;

/**
 * Factory for creating [ImpressionTracker] instances.
 */
public interface ImpressionTrackerFactory {
    @NotNull
    public ImpressionTracker create(@NotNull String logTag);
}
