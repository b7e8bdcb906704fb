/*
 * Declares the suspending read of a metric's value for an evaluation context. By Kotlin's suspend
 * convention, the Object result is either the MetricValue itself or the suspension marker, with
 * the value later delivered through the continuation.
 */
package com.drabenex.xmediator.core.domain.capping.domain.metrics;

import com.drabenex.xmediator.core.domain.capping.domain.entities.EvaluationContext;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Metric;
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricValue;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MetricReader {
    @Nullable
    Object read(@NotNull Metric metric, @NotNull EvaluationContext evaluationContext, @NotNull Continuation<? super MetricValue> continuation);
}
