/*
 * Bundles the segmentation session, AdTrackingService, coroutine scope and impression repository
 * that AdEventTracker passes whole to each stats job it creates, handing the scope to
 * BuildersKt.c.
 */
package com.drabenex.xmediator.core.domain.tracking;

import com.drabenex.xmediator.core.domain.segmentation.impressions.ImpressionRepository;
import com.drabenex.xmediator.core.domain.segmentation.session.SegmentationSession;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class TrackingDependencies {
    public TrackingDependencies(
            @NotNull SegmentationSession stats,
            @NotNull AdTrackingService repository,
            @NotNull CoroutineScope scope,
            @NotNull ImpressionRepository dependencies
    ) {
        // Arguments are checked in order, so the first null one throws NullPointerException and no
        // field is set. The parameter named stats becomes sessionStats and the one named
        // dependencies becomes impressionStats.
        stats.getClass();
        repository.getClass();
        scope.getClass();
        dependencies.getClass();

        this.sessionStats = stats;
        this.repository = repository;
        this.scope = scope;
        this.impressionStats = dependencies;
    }

    @NotNull
    public final CoroutineScope scope;
    @NotNull
    public final AdTrackingService repository;
    @NotNull
    public final ImpressionRepository impressionStats;
    @NotNull
    public final SegmentationSession sessionStats;

}
