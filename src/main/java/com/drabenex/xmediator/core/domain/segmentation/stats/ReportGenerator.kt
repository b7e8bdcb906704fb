/*
 * Builds a per-timeframe snapshot of session and purchase stats once and caches it for getReport.
 * For each configured timeframe it runs the session query and the purchase query concurrently on
 * the IO dispatcher. Both queries are bounded by the timeframe's start and the current session's
 * start time. A timeframe is kept only if either side returned data.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats

import com.drabenex.xmediator.core.domain.core.Clock
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseRecords
import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseSegmentationService
import com.drabenex.xmediator.core.domain.segmentation.session.SegmentationSession
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.SessionConfigRepository
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class ReportGenerator(
    private val session: SegmentationSession,
    private val purchaseSource: PurchaseSegmentationService,
    private val statsRepository: SessionConfigRepository,
    private val dispatchers: DispatcherProvider,
    private val clock: Clock,
    private val configProvider: SessionManager,
) : BehavioralStatsTracker {
    /**
     * Null until generateReports completes; nothing here resets it, so once set, later
     * generateReports calls return early and the report is never rebuilt.
     */
    private var latestReport: BehavioralStatsReportTimeSeries? = null

    override suspend fun generateReports() {
        XMediatorLogger.info(SegmentationLogTags.TAG) { generatingLogMessage() }
        if (latestReport != null) {
            XMediatorLogger.debug(SegmentationLogTags.TAG) { alreadyGeneratedLogMessage() }
            return
        }
        // Read once so every timeframe shares one reference time; for example, timeframe 3600 s at
        // 10,000,000 ms gives a lower bound of 6,400,000 ms.
        val currentTime = clock.millisTime
        val config = statsRepository.loadConfig()
        val result = mutableMapOf<Long, TimeframeStats>()

        // Timeframes are in seconds, hence the multiplication by 1000 to match the millisecond
        // clock; an empty list, as in DEFAULT, yields an empty report map.
        config.reportTimeframesSeconds.forEach { timeframe ->
            val currentSession = configProvider.getCurrentSession()
            // coroutineScope waits for both async children, so timeframes are processed one after
            // another. If either query fails, the other is cancelled and the failure propagates
            // out of generateReports, leaving latestReport unset.
            coroutineScope {
                val sessionReport = async(dispatchers.ioDispatcher.value) {
                    session.saveTimestamps(
                        currentTime - timeframe * 1000,
                        currentSession.startTime
                    )
                }
                val purchaseReport = async(dispatchers.ioDispatcher.value) {
                    purchaseSource.getReportBetween(currentTime - timeframe * 1000, currentSession.startTime)
                }

                val sessionReportResult = sessionReport.await()
                val purchaseReportResult = purchaseReport.await()
                // The missing side is filled with zero counts or an empty purchase list so the
                // pair is always complete.
                if (sessionReportResult != null || purchaseReportResult != null) {
                    result.put(
                        timeframe,
                        TimeframeStats(
                            sessionReportResult
                                ?: SessionStatsReport(0, 0L, 0L, emptyMap()),       //TODO: clarify what to do here
                            purchaseReportResult
                                ?: PurchaseRecords(emptyList())     //TODO: clarify what to do here
                        )
                    )
                    XMediatorLogger.debug(SegmentationLogTags.TAG) {
                        describeTimeframe(timeframe)
                    }
                }
            }
        }
        XMediatorLogger.debug(SegmentationLogTags.TAG) {
            describeGeneratedReports(result)
        }
        // Reached only after every timeframe finished without throwing.
        latestReport = BehavioralStatsReportTimeSeries(result)
    }

    /**
     * Returns null before the first successful generateReports.
     */
    override fun getReport() = latestReport

    private companion object {
        fun generatingLogMessage() = "Generating reports..."
        fun alreadyGeneratedLogMessage() = "Reports already generated"
        /**
         * Relies on the map's toString for the log text.
         */
        fun describeGeneratedReports(result: MutableMap<Long, TimeframeStats>) =
            "Generated reports: $result"

        fun describeTimeframe(timeframe: Long) = "Generated report for timeframe: $timeframe"
    }
}
