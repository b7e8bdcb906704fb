/*
 * A tracker that stores and sends no events: track only logs a warning naming the event, and only
 * while the feature toggle is on. It returns Unit at once, so the suspend call never suspends.
 */
package com.drabenex.xmediator.core.domain.tracking.adopportunity;

import com.drabenex.xmediator.core.api.entities.AdOpportunityEvent;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdOpportunityEventTracker implements AdOpportunityTracking {
    @Override
    @Nullable
    public final Object track(@NotNull AdOpportunityEvent adOpportunityEvent, @NotNull Continuation<? super Unit> continuation) {
        // With the toggle off, the event is dropped without any log.
        if (XMediatorToggles.INSTANCE.isAdOpportunityEventTrackerEnabled()) {
            XMediatorLogger.INSTANCE.warning_brL6HTI(AdOpportunityLog.tag, () -> "Service not initialized, event not tracked: " + adOpportunityEvent);
        }
        return Unit.INSTANCE;
    }
}
