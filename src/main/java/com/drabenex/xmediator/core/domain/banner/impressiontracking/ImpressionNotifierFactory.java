/*
 * Contract for building one ImpressionNotifier per waterfall result, given a log tag and the
 * recorder that receives impression and error reports.
 */
package com.drabenex.xmediator.core.domain.banner.impressiontracking;

import com.drabenex.xmediator.core.domain.tracking.AdNotifier;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;

import org.jetbrains.annotations.NotNull;

/**
 * Creates [ImpressionNotifier] instances.
 */
public interface ImpressionNotifierFactory {
    @NotNull
    public ImpressionNotifier create(
        @NotNull String logTag,
        @NotNull WaterfallResult result,
        @NotNull AdNotifier impressionRecorder);
}
