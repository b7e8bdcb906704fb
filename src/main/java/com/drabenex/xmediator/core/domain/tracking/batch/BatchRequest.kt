/*
 * Holds one upload to the tracking API: events drained from the sender's pending set, an
 * uptime-based timestamp, app details, optional stats and flags.
 */
package com.drabenex.xmediator.core.domain.tracking.batch

import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.segmentation.stats.BehavioralStatsReportTimeSeries

data class BatchRequest(
    val events: List<BatchEvent>,
    val timestamp: Long,
    val appDetails: AppDetails,
    val behavioralStatsReportTimeSeries: BehavioralStatsReportTimeSeries?,
    val test: Boolean,
    val verbose: Boolean
)
