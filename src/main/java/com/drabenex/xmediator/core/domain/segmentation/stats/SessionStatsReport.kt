/*
 * Holds a session's counts and times plus per-ad-type impression, eCPM, close and duration stats,
 * and sums them over a chosen set of ad types.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

data class SessionStatsReport(
    val sessionCount: Int,
    val activeTime: Long,
    val totalTime: Long,
    val adTypeStats: Map<AdType, AdTypeStats>,
) {

    data class AdTypeStats(
        val impressions: Int,
        val sumEcpm: Double,
        val closes: Int?,
        val sumDuration: Long?,
    )

    /**
     * Ad types absent from the map are skipped and null durations count as 0, so an empty set
     * yields 0.
     */
    fun totalDuration(adTypes: Set<AdType>) =
        adTypeStats.filterKeys { adTypes.contains(it) }.values.sumOf { it.sumDuration ?: 0L }

    /**
     * Adds the stored eCPM sums, not an average.
     */
    fun totalEcpm(adTypes: Set<AdType>) =
        adTypeStats.filterKeys { adTypes.contains(it) }.values.sumOf { it.sumEcpm }

    fun totalImpressions(adTypes: Set<AdType>) =
        adTypeStats.filterKeys { adTypes.contains(it) }.values.sumOf { it.impressions }
}
