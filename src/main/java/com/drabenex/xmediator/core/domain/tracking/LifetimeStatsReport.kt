/*
 * Holds time since first and last activity, a session count, and optional first eCPM values per ad
 * type.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import kotlin.time.Duration

data class LifetimeStatsReport(
    val timeSinceFirstActivity: Duration,
    val timeSinceLastActivity: Duration,
    val sessionCount: Int,
    val firstEcpms: Map<AdType, Float>?,
)
