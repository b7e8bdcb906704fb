package com.drabenex.xmediator.core.domain.segmentation.stats

import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseRecords

/** The behavioral stats of each report timeframe (its length in seconds) as ReportGenerator made them. */
data class BehavioralStatsReportTimeSeries(@JvmField val reports: Map<Long, TimeframeStats>)

/** One timeframe's session stats and purchases. */
data class TimeframeStats(@JvmField val sessionStats: SessionStatsReport, @JvmField val purchases: PurchaseRecords)
