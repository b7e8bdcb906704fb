/*
 * Builds one ImpressionNotifier per waterfall result. Each create call wraps the result in an
 * ImpressionResultSource and makes a scope from a new provider's main dispatcher. It hands over
 * the caller's recorder and tag together with the one logger this factory holds.
 */
package com.drabenex.xmediator.core.domain.banner.impressiontracking;

import com.drabenex.xmediator.core.domain.tracking.AdNotifier;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;
import com.drabenex.xmediator.core.utils.DispatcherProvider;
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;

import org.jetbrains.annotations.NotNull;

/** Creates [ImpressionNotifier] instances, each with its own dispatcher provider and coroutine scope. */
public final class DefaultImpressionNotifierFactory implements ImpressionNotifierFactory {
    @NotNull
    public final AdTypeLogger logger;

    public DefaultImpressionNotifierFactory(@NotNull AdTypeLogger logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.logger = logger;
    }

    @Override
    @NotNull
    public final ImpressionNotifier create(
        @NotNull String logTag,
        @NotNull WaterfallResult result,
        @NotNull AdNotifier impressionRecorder
    ) {
        Intrinsics.checkNotNullParameter(logTag, "logTag");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(impressionRecorder, "impressionRecorder");
        DispatcherProvider dispatchers = new DispatcherProvider();
        // Arguments follow ImpressionNotifier's constructor order: dispatchers, scope, result
        // source, recorder, tag, logger. Every notifier from this factory shares the same logger
        // instance.
        return new ImpressionNotifier(
            dispatchers, // dispatchers
            CoroutineScopeKt.CoroutineScope(dispatchers.mainDispatcher.getValue()), // scope
            new ImpressionResultSource(result),
            impressionRecorder,
            logTag,
            logger
        );
    }
}
