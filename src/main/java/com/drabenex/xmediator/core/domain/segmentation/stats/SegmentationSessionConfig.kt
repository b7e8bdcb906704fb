package com.drabenex.xmediator.core.domain.segmentation.stats

/** Session-stats settings of the init answer (ssc); DEFAULT fills what the server leaves out. */
data class SegmentationSessionConfig(
    @JvmField val maxRecords: Int,
    @JvmField val retentionSeconds: Long,
    @JvmField val reportTimeframesSeconds: List<Long>,
    @JvmField val intervalUpdateTimeMs: Long,
) {
    companion object {
        @JvmField
        val DEFAULT = SegmentationSessionConfig(100, 7 * 24 * 3600L, listOf(3600L, 24 * 3600L), 60_000L)
    }
}
