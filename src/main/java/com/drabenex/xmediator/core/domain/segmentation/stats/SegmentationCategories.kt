package com.drabenex.xmediator.core.domain.segmentation.stats

import com.drabenex.xmediator.core.utils.logging.Category

private val segmentationStatsCategory = Category("SEGMENTATION-STATS")

/** Category of the segmentation session and report logs. */
val Category.Companion.segmentationStats: Category
    get() = segmentationStatsCategory

internal object SegmentationLogTags {
    val TAG: Category get() = segmentationStatsCategory
}
