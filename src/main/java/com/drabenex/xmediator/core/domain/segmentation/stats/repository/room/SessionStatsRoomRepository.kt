/*
 * Stores per-session ad statistics through a DAO and builds reports from what it stored.
 * startSession inserts the row for a session, and recordImpression and recordAdDuration send each
 * event to a per-ad-type DAO update keyed by the session id. saveSessionTimes overwrites the
 * stored active and total durations, and the three report methods turn DAO query results into a
 * SessionStatsReport. Each method catches any Exception and logs it instead of throwing, so
 * storage failures do not reach callers, and the report methods return null when they fail.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.repository.room

import com.drabenex.xmediator.core.domain.initialization.session.SessionInfo2
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.SessionStatsRepository
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

/**
 * Keeps no state of its own; all counts live behind the DAO, and sessions are told apart only by
 * session.id.
 */
internal class SessionStatsRoomRepository(
    private val dao: SessionStatsDao,
) : SessionStatsRepository {

    override suspend fun startSession(session: SessionInfo2) {
        try {
            dao.insertSession(
                SessionStatsEntity(
                    sessionId = session.id,
                    sessionStartDate = session.startDate,
                    activeTime = session.activeDuration,
                    totalTime = session.totalDuration,
                )
            )
        } catch (ex: Exception) {
            // Logged as an error, while every other failure in this class is logged as a warning.
            XMediatorLogger.error(Category.sessionStats) { addSessionErrorMessage(ex) }
        }
    }

    override suspend fun recordImpression(session: SessionInfo2, adType: AdType, totalTime: Float) {
        try {
            // Impressions are counted for four ad types; any other type stores nothing and only
            // logs a warning.
            when (adType) {
                AdType.BANNER -> dao.addBannerImpression(session.id, totalTime)
                AdType.INTERSTITIAL -> dao.addInterstitialImpression(session.id, totalTime)
                AdType.APP_OPEN -> dao.addAppOpenImpression(session.id, totalTime)
                AdType.REWARDED -> dao.addRewardedImpression(session.id, totalTime)
                else -> XMediatorLogger.warning(Category.sessionStats) { impressionAttemptMessage(adType) }
            }
        } catch (ex: Exception) {
            XMediatorLogger.warning(Category.sessionStats) { impressionErrorMessage(adType, ex) }
        }
    }

    override suspend fun recordAdDuration(session: SessionInfo2, adType: AdType, duration: Long) {
        try {
            // There is no banner branch here, so banner durations go to the else branch and are
            // only logged.
            when (adType) {
                AdType.INTERSTITIAL -> dao.addInterstitialDuration(session.id, duration)
                AdType.APP_OPEN -> dao.addAppOpenDuration(session.id, duration)
                AdType.REWARDED -> dao.addRewardedDuration(session.id, duration)
                else -> XMediatorLogger.warning(Category.sessionStats) { closeAttemptMessage(adType) }
            }
        } catch (ex: Exception) {
            XMediatorLogger.warning(Category.sessionStats) { closeErrorMessage(adType, ex) }
        }
    }

    /**
     * Not a suspend function, so the DAO update runs on the caller's thread; it returns Unit on
     * both success and failure, so a caller cannot tell whether the save worked.
     */
    override fun saveSessionTimes(session: SessionInfo2): Unit? {
        try {
            dao.updateSessionTimes(
                session.id,
                session.activeDuration,
                session.totalDuration
            )
        } catch (ex: Exception) {
            XMediatorLogger.warning(Category.sessionStats) { updateSessionErrorMessage(ex) }
        }
        return Unit
    }

    /**
     * date and until are passed to the daily query as its bounds; only date appears in the error
     * message.
     */
    override suspend fun generateDateReport(date: Long, until: Long): SessionStatsReport? = try {
        dao.dailyReport(date, until).toSessionStatsReport()
    } catch (ex: Exception) {
        XMediatorLogger.warning(Category.sessionStats) { dailyReportErrorMessage(date, ex) }
        null
    }

    /**
     * The report covers only the row or rows the DAO finds for this session id.
     */
    override suspend fun generateSessionReport(sessionId: String): SessionStatsReport? = try {
        dao.sessionReport(sessionId).toSessionStatsReport()
    } catch (ex: Exception) {
        XMediatorLogger.warning(Category.sessionStats) { sessionReportErrorMessage(sessionId, ex) }
        null
    }

    override suspend fun generateLifetimeReport(): SessionStatsReport? = try {
        dao.lifetimeReport().toSessionStatsReport()
    } catch (ex: Exception) {
        XMediatorLogger.warning(Category.sessionStats) { lifetimeReportErrorMessage(ex) }
        null
    }

    /**
     * When ex.message is null, the string template prints the text "null" in these messages.
     */
    private companion object {

        private fun updateSessionErrorMessage(ex: Exception) = "Error updating session: ${ex.message}"

        private fun addSessionErrorMessage(ex: Exception) = "Error adding new session: ${ex.message}"

        private fun impressionAttemptMessage(type: AdType) = "Attempted to track impression for ad type $type"

        private fun impressionErrorMessage(type: AdType, ex: Exception) =
            "Error tracking impression for adType $type: ${ex.message}"

        private fun closeAttemptMessage(type: AdType) = "Attempted to track close for ad type $type"

        private fun closeErrorMessage(type: AdType, ex: Exception) =
            "Error tracking close for adType $type: ${ex.message}"

        private fun dailyReportErrorMessage(date: Long, ex: Exception) =
            "Error generating report for date $date: ${ex.message}"

        private fun sessionReportErrorMessage(sessionId: String, ex: Exception) =
            "Error generating report for session $sessionId: ${ex.message}"

        private fun lifetimeReportErrorMessage(ex: Exception) =
            "Error generating lifetime report: ${ex.message}"
    }
}
