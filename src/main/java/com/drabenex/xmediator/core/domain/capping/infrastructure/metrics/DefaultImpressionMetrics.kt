/*
 * Turns a capping metric into a query over stored impressions and returns its value. read converts
 * the metric's matcher and time window into a set of ImpressionFilter values. fetchMetricValue
 * then picks the repository query by metric id. Only impression counts and revenue are answered.
 * Every other id, and any explicitly empty matcher list, yields MetricValue.Missing with a
 * warning.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.metrics

import com.drabenex.xmediator.core.domain.capping.domain.entities.EvaluationContext
import com.drabenex.xmediator.core.domain.capping.domain.entities.Metric
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricId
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

    /**
     * A null matcher, or a null adTypes or adSpaces list, adds no filter for that field, so the
     * query spans all ad types or ad spaces.
     */
    override suspend fun read(entity: Metric, context: EvaluationContext): MetricValue {
        val adTypes = entity.matcher?.adTypes
        val adSpaces = entity.matcher?.adSpaces

        // An empty adTypes or adSpaces filter yields Missing instead of a count.
        if ((adTypes != null && adTypes.isEmpty()) || (adSpaces != null && adSpaces.isEmpty())) {
            logMessage { "Impression Metrics received empty adTypes or adSpaces" }
            return MetricValue.Missing.INSTANCE
        }

        // All filters go to the repository together, added in this order: ad types, ad spaces,
        // then the time window.
        val filters = LinkedHashSet<ImpressionFilter>()

        adTypes?.let { filters.add(ImpressionFilter.AdTypes(it.toSet())) }
        adSpaces?.let { filters.add(ImpressionFilter.AdSpaces(it.toSet())) }

        // Session limits the query to the current session id and Lifetime adds no filter. A
        // rolling window ends at context.now: with now at 100000 ms and a 60 s window this gives
        // DateRange(40000, 100000).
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
        // Every unsupported id is listed instead of using else, so this when stays exhaustive and
        // a new MetricId must be handled here before it compiles.
        return when (entity.id) {
            // The count becomes a Double so both supported metrics share MetricValue.Number.
            MetricId.COUNT_IMPRESSIONS -> MetricValue.Number(impressions.countImpressions(filters).toDouble())

            // The stored eCPMs sum to revenue per thousand impressions: a sum of 2500.0 reports
            // 2.5.
            MetricId.REVENUE -> MetricValue.Number(impressions.sumRevenue(filters) / 1000)

            // Unsupported metrics
            MetricId.COUNT_CLICKS,
            MetricId.COUNT_MEDIATED,
            MetricId.CTR,
            MetricId.FILL_RATE,
            MetricId.COUNT_CREATIVE_VIEWED,
            MetricId.COUNT_CREATIVE_VIEWED_ON_READY,
            MetricId.COUNT_CREATIVE_VIEWED_NOT_READY,
            MetricId.LAST_SESSION_TIME_MILIS,
            MetricId.TOTAL_SESSION_TIME_MILIS,
            MetricId.TOTAL_SESSION_TIME_MILIS_ACROSS,
            MetricId.LAST_SESSION_TIME_MILIS_ACROSS,
            MetricId.LEVEL_LAST,
            MetricId.LEVEL_LOWEST,
            MetricId.COUNT_PURCHASES,
            MetricId.AMOUNT_PURCHASES -> {
                // An unsupported id is not an error: it warns and returns Missing, the same
                // outcome as an empty filter list in read.
                logMessage { "Impression Metrics received unhandled ${entity.id}" }
                MetricValue.Missing.INSTANCE
            }
        }
    }

    private fun logMessage(message: () -> String) =
        XMediatorLogger.warning(CappingEngineLog.tag, message)

}
