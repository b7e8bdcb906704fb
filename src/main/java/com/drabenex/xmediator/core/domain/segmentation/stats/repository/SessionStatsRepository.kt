/*
 * Declares the per-session statistics operations: starting, ending and removing sessions, storing
 * active and total durations, clearing everything, and recording impressions with eCPM and ad
 * durations by ad type.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.repository

import com.drabenex.xmediator.core.domain.initialization.session.SessionInfo2
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

internal interface SessionStatsRepository {

    suspend fun startSession(session: SessionInfo2)

    /**
     * Unlike the other operations, ending a session is a plain call that returns a nullable Unit.
     */
    fun endSession(session: SessionInfo2): Unit?

    suspend fun saveSessionTimes(activeDuration: Long, totalDuration: Long)

    suspend fun removeSession(sessionId: String)

    suspend fun clear()

    suspend fun recordImpression(session: SessionInfo2, adType: AdType, ecpm: Float)

    suspend fun recordAdDuration(session: SessionInfo2, adType: AdType, duration: Long)
}
