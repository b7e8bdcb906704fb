/*
 * Holds segmentation limits; DEFAULT keeps 3240 records for up to 7,776,000 s (90 days), updates
 * every 5000 ms and requests no report timeframes.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats

internal data class SegmentationSessionConfiguration(
    val maxRecords: Int,
    val maxRetentionTimeSeconds: Int,
    val reportTimeframesSeconds: List<Long>,
    val intervalUpdateTimeMs: Long,
) {
    companion object {
        val DEFAULT = SegmentationSessionConfiguration(
            maxRecords = 3240,
            maxRetentionTimeSeconds = 90 * 24 * 60 * 60,
            reportTimeframesSeconds = listOf(),
            intervalUpdateTimeMs = 5 * 1000L
        )
    }
}
