/*
 * Accepts exactly the event types contained in the list given at construction, matched with
 * List.contains; an empty list rejects every type.
 */
package com.drabenex.xmediator.core.domain.tracking;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AllowListFilter implements EventFilter {
    public AllowListFilter(@NotNull List<? extends TrackingEventType> allowed) {
        // A null list fails here with NullPointerException.
        allowed.getClass();
        this.allowed = (List<TrackingEventType>)allowed;
    }

    @Override
    public final boolean accepts(@NotNull TrackingEventType eventType) {
        eventType.getClass();
        return allowed.contains(eventType);
    }

    @NotNull
    public final List<TrackingEventType> allowed;
}
