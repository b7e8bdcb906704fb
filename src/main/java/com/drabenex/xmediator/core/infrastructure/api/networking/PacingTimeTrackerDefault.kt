/*
 * Records a pacing window per placement: activation stores an expiry of the current time plus the
 * timeout, and the placement counts as paced while its stored Pacing reports active.
 */
package com.drabenex.xmediator.core.infrastructure.api.networking

import java.util.concurrent.ConcurrentHashMap

class PacingTimeTrackerDefault(
    private val placementIds: ConcurrentHashMap<String, Pacing> = ConcurrentHashMap(),
    private val currentTime: () -> Long = CurrentTimeMillisProvider
) : PacingTimeTracker {

    private object CurrentTimeMillisProvider : () -> Long {
        override fun invoke(): Long {
            return System.currentTimeMillis()
        }
    }

    override fun activatePacing(placementId: String, pacingTimeout: Long) {
        // A repeated activation does not extend an active window: with a timeout of 5000 at time
        // 1000 the stored value is 6000, and a later call at time 2000 leaves it unchanged.
        if (!isPacingActive(placementId)) {
            placementIds[placementId] = Pacing(currentTime() + pacingTimeout)
        }
    }

    /**
     * A placement that was never activated is not paced.
     */
    override fun isPacingActive(placementId: String): Boolean =
        placementIds[placementId]?.isActive(currentTime()) ?: false
}
