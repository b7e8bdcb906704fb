/*
 * Holds the logging tag for batch events and renders events as text: formatEvent turns one event
 * into "id: event", and formatEvents applies it to each event in a list.
 */
package com.drabenex.xmediator.core.domain.tracking.batch;

import com.drabenex.xmediator.core.utils.logging.Category;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class BatchEventFormatter {
    @NotNull
    public static final String tag = Category.constructor_impl("BATCH-EVENTS");

    public static final CharSequence formatEvent(BatchEvent batchEvent) {
        return batchEvent.id + ": " + batchEvent.event;
    }

    public static final String formatEvents(List<BatchEvent> list) {
        return CollectionsKt.p(list, null, null, null, BatchEventFormatter::formatEvent, 31);
    }
}
