/*
 * Exposes one accessor that yields a non-null waterfall result.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result;

import org.jetbrains.annotations.NotNull;

public interface ResultProvider {
    @NotNull
    WaterfallResult getResult();
}
