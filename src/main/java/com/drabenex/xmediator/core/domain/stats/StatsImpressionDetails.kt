/*
 * Holds a placement id, an ad type and a time-to-show value as one immutable record.
 */
package com.drabenex.xmediator.core.domain.stats

data class StatsImpressionDetails(
    val placementId: String,
    val adType: String,
    val timeToShow: Long,
)
