/*
 * Contract for one callback that takes a waterfall instance to be added to a cache.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;

import org.jetbrains.annotations.NotNull;

public interface AdAddHandler {
    void handleAdd(@NotNull WaterfallInstance instance);
}
