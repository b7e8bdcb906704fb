/*
 * Decides per tracking event type whether an event passes; AcceptAllFilter and AllowListFilter
 * implement it.
 */
package com.drabenex.xmediator.core.domain.tracking;

import org.jetbrains.annotations.NotNull;

public abstract interface EventFilter {
    abstract boolean accepts(@NotNull TrackingEventType eventType);
}
