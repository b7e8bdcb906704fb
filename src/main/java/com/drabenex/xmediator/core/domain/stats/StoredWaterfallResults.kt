package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.infrastructure.room.WaterfallNetwork
import com.drabenex.xmediator.core.infrastructure.room.WaterfallResultEntity

/**
 * The stored results as the ad stats send them: one entry per result, its network and eCPM, in the
 * order the query gave them.
 */
internal fun List<WaterfallNetwork>.toStatsMaps(): List<Map<String, Any>> =
    map { mapOf("network" to it.network, "ecpm" to it.ecpm) }

/**
 * The results of earlier sessions: as [toStatsMaps], each with the session it belongs to.
 */
internal fun List<WaterfallNetwork>.toStatsList(): List<Map<String, Any>> =
    map { mapOf("network" to it.network, "ecpm" to it.ecpm, "session" to it.sessionCounter) }

/**
 * Timestamp and session counter come from the caller. The other fields are copied as they are.
 */
internal fun StatsWaterfallResult.toWaterfallResultEntity(timestamp: Long, sessionCounter: Long) = WaterfallResultEntity(
    placementId = placementId,
    ecpm = ecpm,
    network = network,
    latency = latency,
    adType = adType,
    sessionCounter = sessionCounter,
    createdAt = timestamp,
)
