package com.drabenex.xmediator.core.infrastructure.api.networking

/**
 * Pacing per placement: after activation, the placement is paced until its timeout lapses.
 */
interface PacingTimeTracker {
    fun activatePacing(placementId: String, pacingTimeout: Long)

    fun isPacingActive(placementId: String): Boolean
}

/**
 * Pacing that lasts until the given time (epoch milliseconds), exclusive.
 */
data class Pacing(val until: Long) {
    fun isActive(now: Long): Boolean = now < until
}
