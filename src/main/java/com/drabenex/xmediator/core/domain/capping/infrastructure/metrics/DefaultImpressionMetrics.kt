package com.drabenex.xmediator.core.domain.capping.infrastructure.metrics

import com.drabenex.xmediator.core.domain.capping.domain.entities.EvaluationContext
import com.drabenex.xmediator.core.domain.capping.domain.entities.Metric
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricValue
import com.drabenex.xmediator.core.domain.capping.domain.entities.Timespan
import com.drabenex.xmediator.core.domain.capping.domain.metrics.MetricReader
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.CappingEngineLog
import com.drabenex.xmediator.core.domain.segmentation.impressions.ImpressionFilter
import com.drabenex.xmediator.core.domain.segmentation.impressions.ImpressionRepository
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class DefaultImpressionMetrics(
    private val impressions: ImpressionRepository
) : MetricReader {

    override suspend fun read(entity: Metric, context: EvaluationContext): MetricValue {
        // A null matcher leaves ad types and ad spaces unfiltered, so impressions of every type
        // and space are counted.
        val adTypes = entity.matcher?.adTypes
        val adSpaces = entity.matcher?.adSpaces

        // An empty adTypes or adSpaces filter yields Missing instead of a count.
        if ((adTypes != null && adTypes.isEmpty()) || (adSpaces != null && adSpaces.isEmpty())) {
            logMessage { "Impression Metrics received empty adTypes or adSpaces" }
            return MetricValue.Missing
        }

        // Insertion order is kept: ad types, then ad spaces, then the time window.
        val filters = LinkedHashSet<ImpressionFilter>()

        adTypes?.let { filters.add(ImpressionFilter.AdTypes(it.toSet())) }
        adSpaces?.let { filters.add(ImpressionFilter.AdSpaces(it.toSet())) }

        // Session limits the count to the current session, Lifetime adds no filter, and a rolling
        // window spans now minus its duration up to now in epoch millis: a 1-hour window at
        // now=10,000,000 covers 6,400,000 to 10,000,000.
        val windowFilter = when (val window = entity.window) {
            Timespan.Session -> ImpressionFilter.SessionId(context.sessionId)
            Timespan.Lifetime -> null
            is Timespan.RollingWindow -> ImpressionFilter.DateRange(
                context.now.time - window.duration.inWholeMilliseconds,
                context.now.time
            )
        }

        windowFilter?.let { filters.add(it) }

        return fetchMetricValue(entity, filters).also {
            XMediatorLogger.info(CappingEngineLog.tag) { "Impression Metrics returned $it for ${entity.id}" }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private suspend fun fetchMetricValue(
        entity: Metric,
        filters: LinkedHashSet<ImpressionFilter>
    ): MetricValue {
        // The when has no else branch, so a new MetricId has to be listed here before this
        // compiles.
        return when (entity.id) {
            MetricId.TOTAL_IMPRESSIONS -> MetricValue.Number(impressions.countImpressions(filters).toDouble())

            MetricId.TOTAL_IMPRESSIONS_REVENUE_MICROS -> MetricValue.Number(impressions.sumRevenue(filters))

            // This is the same sum as the micros metric, divided by 1000: a sum of 2500.0 reports
            // 2.5.
            MetricId.TOTAL_IMPRESSIONS_REVENUE_USD -> MetricValue.Number(impressions.sumRevenue(filters) / 1000)

            MetricId.TOTAL_IMPRESSIONS_WITH_TRACKING -> MetricValue.Number(impressions.countTrackedImpressions(filters).toDouble())

            MetricId.COMPLETED_IMPRESSIONS -> MetricValue.Number(impressions.countCompletedImpressions(filters).toDouble())

            MetricId.CLOSED_IMPRESSIONS -> MetricValue.Number(impressions.countClosedImpressions(filters).toDouble())

            // Unsupported metrics
            MetricId.TOTAL_SHOW_ATTEMPTS,
            MetricId.TOTAL_SHOWS_WITH_ERROR,
            MetricId.TOTAL_CLICKS,
            MetricId.TOTAL_CLICKS_REVENUE_MICROS,
            MetricId.TOTAL_CLICKS_REVENUE_USD,
            MetricId.NO_FILLS_COUNT,
            MetricId.LAST_NO_FILL_TIMESTAMP,
            MetricId.INVALID_TRAFFIC_SCORE,
            MetricId.BELOW_BID_FLOOR_CONTINUOUS_COUNT -> {
                logMessage { "Impression Metrics received unhandled ${entity.id}" }
                // Unsupported metrics return Missing rather than zero, so they are not read as a
                // count of 0.
                MetricValue.Missing
            }
        }
    }

    private fun logMessage(message: () -> String) =
        XMediatorLogger.warning(CappingEngineLog.tag, message)

}
