package com.drabenex.xmediator.core.domain.banner.impressiontracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ImpressionTrackingStrategy {
    /**
     * Called when the adapter impression info changes. Does nothing by default.
     */
    default void onAdapterInfoChanged() {}

    void cancel();

    /**
     * The listener receives each ImpressionResult. ImpressionNotifier sets it right after choosing
     * the strategy.
     */
    void setResultListener(@NotNull Function1<? super ImpressionResult, Unit> listener);

    boolean isTracking();
}
