package com.drabenex.xmediator.core.domain.waterfall.entities.result;

import org.jetbrains.annotations.NotNull;

/**
 * Told when a cached instance asks to leave its cache (it expired). The instance is never null.
 */
public interface RequestCallback {
    void onRequest(@NotNull WaterfallInstance instance);
}
