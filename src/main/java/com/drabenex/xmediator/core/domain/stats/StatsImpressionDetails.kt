package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.infrastructure.room.ImpressionDetailsEntity

data class StatsImpressionDetails(
    val placementId: String,
    val adType: String,
    val timeToShow: Long,
)

/**
 * Timestamp and session counter come from the caller. The other fields are copied as they are.
 */
internal fun StatsImpressionDetails.toImpressionDetailsEntity(timestamp: Long, sessionCounter: Long) = ImpressionDetailsEntity(
    placementId = this.placementId,
    sessionCounter = sessionCounter,
    timeToShow = this.timeToShow,
    adType = this.adType,
    createdAt = timestamp,
)
