/*
 * Implements SegmentationSession with every call doing nothing: start, tracking and configuration
 * have empty bodies, and the three SessionStore methods return null, giving callers a session that
 * records no segmentation statistics.
 */
package com.drabenex.xmediator.core.domain.segmentation.session

import com.drabenex.xmediator.core.domain.segmentation.stats.SegmentationSessionConfig
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

internal class NoOpSegmentationSession : SegmentationSession {

    override suspend fun trackImpression(
        adType: AdType,
        valueUsd: Float
    ) {
    }

    override suspend fun trackClose(
        adType: AdType,
        totalDuration: Long
    ) {
    }

    override suspend fun saveConfiguration(config: SegmentationSessionConfig) {
    }

    override fun start() {
    }

    override suspend fun persist(): Any? = null

    override suspend fun saveByKey(sessionId: String): Any? = null

    override suspend fun saveTimestamps(totalTimeMs: Long, adDurationTimeMs: Long): Any? = null
}
