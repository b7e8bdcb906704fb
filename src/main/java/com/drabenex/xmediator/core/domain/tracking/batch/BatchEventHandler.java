/*
 * Contract for handling one batch event at a time; the returned Unit may be null.
 */
package com.drabenex.xmediator.core.domain.tracking.batch;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BatchEventHandler {
    @Nullable
    Unit handle(@NotNull BatchEvent batchEvent);
}
