/*
 * Computes purchase count and purchase amount metrics from PurchaseSegmentationService reports.
 * The report is chosen by the metric's time window, and its records can be filtered by SKU. read
 * resolves the SKU filter, fetches the report, and then passes it to calculate. An empty SKU set,
 * a null report and a non-purchase metric id each produce MetricValue.Missing and a warning log.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.metrics

import com.drabenex.xmediator.core.domain.capping.domain.entities.EvaluationContext
import com.drabenex.xmediator.core.domain.capping.domain.entities.Metric
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricId
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricValue
import com.drabenex.xmediator.core.domain.capping.domain.entities.Timespan
import com.drabenex.xmediator.core.domain.capping.domain.metrics.MetricReader
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.cappingEngine
import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseRecords
import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseSegmentationService
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

class PurchasesMetrics(
    private val purchases: PurchaseSegmentationService,
) : MetricReader {
    override suspend fun read(metric: Metric, context: EvaluationContext): MetricValue? {
        // A null matcher or null skus means no filter, so every record counts. An empty set
        // returns Missing right away, through a non-local return out of apply, before any report
        // is fetched.
        val skus = metric.matcher?.skus
            ?.apply {
                if (isEmpty()) {
                    XMediatorLogger.warning(Category.cappingEngine) { emptySkuMessage() }
                    return MetricValue.Missing.INSTANCE
                }
            }

        val report: PurchaseRecords? = when (metric.window) {
            is Timespan.Session -> purchases.getSessionReport(context.sessionId)
            is Timespan.RollingWindow -> {
                // The window ends at context.now and reaches back by its length in milliseconds.
                // For example, now = 10,000,000 with a 1-hour window gives start = 6,400,000.
                val end = context.now.time
                val start = end - metric.window.duration.inWholeMilliseconds
                purchases.getReportBetween(start, end)
            }
            is Timespan.Lifetime -> purchases.getLifetimeReport()
        }

        val value = when (report) {
            // A null report is logged together with the full context, which helps tell a missing
            // session or range apart from a zero result.
            null -> MetricValue.Missing.INSTANCE.also {
                XMediatorLogger.warning(Category.cappingEngine) { noReportMessage(metric, context) }
            }
            else -> calculate(metric, report, skus).also {
                // Every value that calculate returns is logged here, including the Missing it
                // returns for ids it does not handle.
                XMediatorLogger.info(Category.cappingEngine) { returnedMessage(it, metric) }
            }
        }

        return value
    }

    companion object {

        private fun calculate(
            metric: Metric,
            report: PurchaseRecords,
            skus: Set<String>?,
        ) = when (metric.id) {

            // Counts of the matching records are summed as Long and then converted to Double. For
            // example, matching records with counts 2 and 3 give Number(5.0).
            MetricId.COUNT_PURCHASES -> report.records
                .filter { skus == null || it.sku in skus }
                .sumOf { it.count.toLong() }
                .let { MetricValue.Number(it.toDouble()) }

            MetricId.AMOUNT_PURCHASES -> report.records
                .filter { skus == null || it.sku in skus }
                .sumOf { it.amount }
                .let { MetricValue.Number(it) }

            // The ids are listed explicitly instead of using else, so adding a MetricId forces a
            // decision here as well as in the router.
            MetricId.TOTAL_SESSION_TIME_MILIS,
            MetricId.LAST_SESSION_TIME_MILIS,
            MetricId.TOTAL_SESSION_TIME_MILIS_ACROSS,
            MetricId.LAST_SESSION_TIME_MILIS_ACROSS,
            MetricId.LEVEL_LAST,
            MetricId.LEVEL_LOWEST,
            MetricId.REVENUE,
            MetricId.COUNT_IMPRESSIONS,
            MetricId.COUNT_CLICKS,
            MetricId.COUNT_MEDIATED,
            MetricId.CTR,
            MetricId.FILL_RATE,
            MetricId.COUNT_CREATIVE_VIEWED,
            MetricId.COUNT_CREATIVE_VIEWED_ON_READY,
            MetricId.COUNT_CREATIVE_VIEWED_NOT_READY,
            -> run {
                // Only reached if a non-purchase metric is routed to this reader. It yields
                // Missing so that no number is reported for that metric.
                XMediatorLogger.warning(Category.cappingEngine) { unhandledMessage(metric) }
                MetricValue.Missing.INSTANCE
            }
        }

        private fun emptySkuMessage() =
            "Purchases Metrics received empty sku"

        private fun noReportMessage(metric: Metric, context: EvaluationContext) =
            "Purchases Metrics found no report for window ${metric.window}, context $context"

        private fun returnedMessage(value: MetricValue, metric: Metric) =
            "Purchases Metrics returned $value for metric ${metric.id}"

        private fun unhandledMessage(metric: Metric) =
            "Purchases Metrics received unhandled ${metric.id}"

    }

}
