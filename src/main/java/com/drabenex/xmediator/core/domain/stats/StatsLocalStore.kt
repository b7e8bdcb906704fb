/*
 * Keeps per-placement eCPM and impression statistics in a database DAO, tagging every stored
 * record with a session counter and a timestamp. Writes go through addWaterfallResult and
 * addImpressionDetails, which stamp the current time and session number; addWaterfallResult then
 * refreshes an in-memory per-placement histogram cache that getAdStats reads first. Queries build
 * histograms over a recent window of hours, recent and per-session eCPM lists, the elapsed time
 * since a placement's last call and a time-to-show estimate from the last two impressions. start
 * prunes records older than the configured maximum history window. An instance is created only
 * when the local-stats toggle is on.
 */
package com.drabenex.xmediator.core.domain.stats

import android.content.Context
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.infrastructure.room.ImpressionDetails
import com.drabenex.xmediator.core.infrastructure.room.ImpressionDetailsEntity
import com.drabenex.xmediator.core.infrastructure.room.WaterfallResultsDao
import com.drabenex.xmediator.core.infrastructure.room.XMediatorDatabase
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class stores the local stats.
 *
 */
class StatsLocalStore private constructor(
    database: XMediatorDatabase,
    private val coroutineContext: CoroutineContext,
    private val getEpochDaysFromNow: (Int) -> Long,
    private val timeProvider: TimeProvider = DIComponent.standardClockTimeProvider,
) {
    /**
     * Session number stamped on new records and used to split current from previous sessions; it
     * stays 0 until the init coroutine has read the stored value.
     */
    private val sessionCount = AtomicLong(0)
    private val waterfallResultsDao: WaterfallResultsDao = database.waterfallResultDao()
    /**
     * Histogram maps keyed by placement id, filled lazily by getAdStats and overwritten by
     * updateCache.
     */
    private val cache = ConcurrentHashMap<String, Map<String, Any>>()

    companion object {
        // Returns null when local stats are disabled, so callers must handle a missing store.
        fun createInstance(
            context: Context,
            database: XMediatorDatabase = XMediatorDatabase.getInstance(context),
            coroutineDispatchers: CoroutineContext = CoroutineDispatchers().IO,
            getEpochDaysFromNow: (Int) -> Long = DaysAgoMillis
        ): StatsLocalStore? {
            return if (XMediatorToggles.statsLocalEnabled) {
                StatsLocalStore(database, coroutineDispatchers, getEpochDaysFromNow)
            } else {
                null
            }
        }
    }

    init {
        // The current session is the last stored one plus one (0 when nothing is stored yet)
        CoroutineScope(coroutineContext).launch {
            val cont = waterfallResultsDao.getLastSessionCount() ?: -1L
            sessionCount.set(cont + 1)
        }
    }

    /**
     * Example: now = 10,000,000 ms and hours = 2 gives 10,000,000 − 7,200,000 = 2,800,000 ms as
     * the cutoff.
     */
    private fun getEpochHoursFromNow(hours: Int): Long =
        timeProvider.nowInMilliseconds() - TimeUnit.HOURS.toMillis(hours.toLong())

    private suspend fun deleteOutdated() {
        // Uses maxHistoryHours, while histograms read the separate historyHours window.
        val epochTime = getEpochHoursFromNow(SessionParamsRepositoryDefault.statsParams.maxHistoryHours)
        waterfallResultsDao.deleteOutdatedResults(epochLimit = epochTime)
        waterfallResultsDao.deleteOutdatedImpression(epochLimit = epochTime)
    }

    private suspend fun getHistogramStats(placementId: String): Map<String, Any> {
        val epochTime =
            getEpochHoursFromNow(SessionParamsRepositoryDefault.statsParams.historyHours)
        val ecpms = waterfallResultsDao.getEcpmsById(placementId, epochTime).map { it.toFloat() }
        return ecpms.toEcpmStatsMap("hist_")
    }

    /**
     * Needs two impressions; otherwise, or when the DAO finds no latency, the result is 0.
     */
    private suspend fun getLatency(lastTwoImpressions: List<ImpressionDetails>): Long {
        return if (lastTwoImpressions.size < 2) {
            0
        } else {
            val firstImpression = lastTwoImpressions.first()
            val lastImpression = lastTwoImpressions.last()
            // Passes the last item's timestamp before the first item's, and filters by the first
            // item's type.
            waterfallResultsDao.getLatencies(
                lastImpression.timestamp, firstImpression.timestamp, firstImpression.type
            ) ?: 0
        }
    }

    /**
     * A cached map is returned without querying; a miss computes the histogram and stores it for
     * later calls.
     */
    suspend fun getAdStats(placementId: String): Map<String, Any> = cache[placementId] ?: let {
        val result = getHistogramStats(placementId)
        cache[placementId] = result
        result
    }

    /**
     * Example: a timeToShow of 300 on the first impression and a latency of 1,200 return 1,500;
     * with no impressions the result is 0.
     */
    suspend fun getTotalTimeToShow(adType: AdType): Long {
        val lastTwoImpressions = waterfallResultsDao.getLastTwoImpression(adType.value)
        val timeToShow = lastTwoImpressions.firstOrNull()?.timeToShow ?: 0
        val latency = getLatency(lastTwoImpressions)
        return timeToShow + latency
    }

    /**
     * Shares the store's context, so calling it from addWaterfallResult just keeps running on that
     * context.
     */
    internal suspend fun updateCache(placementId: String) = withContext(coroutineContext) {
        val result = getHistogramStats(placementId)
        cache[placementId] = result
    }

    /**
     * Null when the placement has no recorded call; otherwise the milliseconds since that call.
     */
    suspend fun getElapsedTime(placementId: String): Long? = waterfallResultsDao.getTimestampLastCall(placementId)?.let {
        timeProvider.nowInMilliseconds() - it
    }

    suspend fun getLastCpms(placementId: String, limit: Int): List<Map<String, Any>> = withContext(coroutineContext) {
        waterfallResultsDao.getLastResults(placementId, limit).toStatsMaps()
    }

    suspend fun getPreviousSessionCpm(placementId: String, limit: Int = 3): List<Map<String, Any>> =
        withContext(coroutineContext) {
            val records = waterfallResultsDao.getResultsPreviousSessions(placementId, sessionCount.get(), limit)
            val ecpms = records.toStatsList()
            // Trims to at most limit entries, e.g. 5 maps with limit 3 keep the first 3.
            if (ecpms.isNotEmpty()) ecpms.subList(0, ecpms.size.coerceAtMost(limit)) else emptyList()
        }

    suspend fun getSessionCpm(placementId: String, limit: Int = 3): List<Map<String, Any>> =
        withContext(coroutineContext) {
            // Returns an empty list when the current session has no lifecycle entries for this
            // placement.
            if (waterfallResultsDao.getLifecycleCount(sessionCount.get(), placementId) < 1) {
                emptyList()
            } else {
                val records =
                    waterfallResultsDao.getResultsCurrentSessions(placementId, sessionCount.get(), limit)
                records.toStatsMaps()
            }
        }

    suspend fun addImpressionDetails(statsWaterfallResult: StatsImpressionDetails) {
        withContext(coroutineContext) {
            waterfallResultsDao.addImpression(
                statsWaterfallResult.toImpressionDetailsEntity(
                    timeProvider.nowInMilliseconds(), sessionCount.get()
                )
            )
        }
    }

    suspend fun addWaterfallResult(statsWaterfallResult: StatsWaterfallResult) {
        withContext(coroutineContext) {
            val entity = statsWaterfallResult.toWaterfallResultEntity(timeProvider.nowInMilliseconds(), sessionCount.get())
            waterfallResultsDao.addResult(entity)
            // Refreshing after the insert lets the next getAdStats include the new result.
            updateCache(statsWaterfallResult.placementId)
        }
    }

    suspend fun start() {
        withContext(coroutineContext) {
            // Should run before the stats are read so that queries skip expired rows.
            deleteOutdated()
        }

    }
}

/**
 * The given timestamp becomes createdAt, and the caller supplies the session counter.
 */
internal fun StatsImpressionDetails.toImpressionDetailsEntity(timestamp: Long, sessionCounter: Long) = ImpressionDetailsEntity(
    placementId = this.placementId,
    sessionCounter = sessionCounter,
    timeToShow = this.timeToShow,
    adType = this.adType,
    createdAt = timestamp,
)
