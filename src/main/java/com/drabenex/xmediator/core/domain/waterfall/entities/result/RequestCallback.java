package com.drabenex.xmediator.core.domain.waterfall.entities.result;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the final outcome of a waterfall request. The outcome is never null.
 */
public interface RequestCallback {
    void onResult(@NotNull WaterfallOutcome outcome);
}
