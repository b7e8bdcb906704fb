/*
 * A fixed ResultProvider: the result is set once in the constructor, and getResult returns that
 * same reference each time. Every description and impression the notifier builds therefore refers
 * to one result.
 */
package com.drabenex.xmediator.core.domain.banner.impressiontracking;

import com.drabenex.xmediator.core.domain.waterfall.entities.result.ResultProvider;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the [WaterfallResult] whose impression is being tracked.
 */
public final class ImpressionResultSource implements ResultProvider {
    @NotNull
    public final WaterfallResult result;

    public ImpressionResultSource(@NotNull WaterfallResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    @Override
    @NotNull
    public final WaterfallResult getResult() {
        return result;
    }
}
