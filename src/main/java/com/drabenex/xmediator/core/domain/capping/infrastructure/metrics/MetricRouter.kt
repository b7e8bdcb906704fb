/*
 * Sends each capping metric read to one of four MetricReader delegates chosen by the metric id,
 * and returns whatever that delegate yields. Ad-activity ids take an extra step, matchingReporter,
 * which picks impressions or segmentationSession from the metric's format matcher and time window.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.metrics

import com.drabenex.xmediator.core.domain.capping.domain.entities.EvaluationContext
import com.drabenex.xmediator.core.domain.capping.domain.entities.Metric
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricId
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricValue
import com.drabenex.xmediator.core.domain.capping.domain.entities.Timespan
import com.drabenex.xmediator.core.domain.capping.domain.metrics.MetricReader
import kotlin.time.Duration

data class MetricRouter(
    val segmentationSession: MetricReader,
    val impressions: MetricReader,
    val purchases: MetricReader,
    val properties: MetricReader,
) : MetricReader{

    /**
     * The when has no else branch, so every MetricId must be listed in some branch here, and a
     * newly added id will not compile until it is routed.
     */
    override suspend fun read(
        metric: Metric,
        context: EvaluationContext
    ): MetricValue? = when (metric.id) {
        MetricId.LAST_SESSION_TIME_MILIS,
        MetricId.TOTAL_SESSION_TIME_MILIS,
        MetricId.TOTAL_SESSION_TIME_MILIS_ACROSS,
        MetricId.LAST_SESSION_TIME_MILIS_ACROSS,
        -> segmentationSession.read(metric, context)
        MetricId.LEVEL_LAST,
        MetricId.LEVEL_LOWEST,
        -> properties.read(metric, context)
        // These ids can be served by either the impressions or the session reader, so the delegate
        // is chosen on each call instead of being fixed.
        MetricId.COUNT_IMPRESSIONS,
        MetricId.COUNT_CLICKS,
        MetricId.REVENUE,
        MetricId.COUNT_MEDIATED,
        MetricId.CTR,
        MetricId.FILL_RATE,
        MetricId.COUNT_CREATIVE_VIEWED,
        MetricId.COUNT_CREATIVE_VIEWED_ON_READY,
        MetricId.COUNT_CREATIVE_VIEWED_NOT_READY,
        -> matchingReporter(metric, context).read(metric, context)
        MetricId.COUNT_PURCHASES,
        MetricId.AMOUNT_PURCHASES,
        -> purchases.read(metric, context)
    }

    private fun matchingReporter(
        metric: Metric,
        context: EvaluationContext,
    ): MetricReader = when {
        // Any non-empty format filter sends the read to impressions whatever the window is; a null
        // or empty filter falls through to the window check.
        metric.matcher?.formats?.isNotEmpty() == true -> impressions
        else -> when (metric.window) {
            Timespan.Lifetime,
            Timespan.Session,
            -> segmentationSession
            // Rolling windows up to the context's limit are read from impressions
            is Timespan.RollingWindow -> when {
                // Example: a 1-hour window with a 24-hour rollingWindowLimit goes to impressions,
                // while a 48-hour window goes to segmentationSession.
                metric.window.fitsIn(context.rollingWindowLimit) -> impressions
                else -> segmentationSession
            }
        }
    }

    /**
     * Both durations are truncated to whole seconds before comparing, so a 1.5 s window counts as
     * fitting a 1 s limit.
     */
    private fun Timespan.RollingWindow.fitsIn(limit: Duration): Boolean =
        duration.inWholeSeconds <= limit.inWholeSeconds

}
