package com.drabenex.xmediator.core.domain.banner.impressiontracking;

import com.drabenex.xmediator.core.utils.DispatcherProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;

import org.jetbrains.annotations.NotNull;

public final class DefaultImpressionTrackerFactory implements ImpressionTrackerFactory {

    @Override
    @NotNull
    public final ImpressionTracker create(@NotNull String logTag) {
        Intrinsics.checkNotNullParameter(logTag, "logTag");
        // Each tracker gets its own DispatcherProvider and a scope built from its main dispatcher.
        // ImpressionTracker takes scope first, while ImpressionNotifier takes dispatchers first.
        DispatcherProvider dispatchers = new DispatcherProvider();
        return new ImpressionTracker(
            CoroutineScopeKt.CoroutineScope(dispatchers.mainDispatcher.getValue()), // scope
            dispatchers, // dispatchers
            logTag
        );
    }
}
