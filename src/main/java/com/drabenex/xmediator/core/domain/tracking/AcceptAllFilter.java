/*
 * Accepts every tracking event type; the getClass call only makes a null argument fail with
 * NullPointerException.
 */
package com.drabenex.xmediator.core.domain.tracking;

import org.jetbrains.annotations.NotNull;

public final class AcceptAllFilter implements EventFilter {
    @Override
    public final boolean accepts(@NotNull TrackingEventType eventType) {
        eventType.getClass();
        return true;
    }
}
