/*
 * Stores and queries ad impressions through a Room-backed DAO, passing each filter set straight
 * through for counts, revenue sums, averages, maxima, viewing time and deletes. The expiry
 * settings handed to cleanup are kept and later read by recordImpression, so until cleanup has
 * run, banner impressions are stored like any other. Cleanup prunes rows by age and caps the
 * number of banner rows, each step behind its own toggle. Every new impression is stamped with the
 * current session id and wall-clock time.
 */
package com.drabenex.xmediator.core.domain.segmentation.impressions

import com.drabenex.xmediator.core.domain.core.Clock
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.domain.initialization.entities.CacheExpiry
import com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room.RoomImpressionRepository
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.utils.XMediatorToggles

internal class DefaultImpressionRepository(
    private val dao: RoomImpressionRepository,
    clock: Clock,
    private val initializer: SessionManager
) : ImpressionRepository {

    /**
     * Last expiry settings passed to cleanup; null until cleanup first runs.
     */
    private var settings: CacheExpiry? = null

    override suspend fun cleanup(cacheExpiry: CacheExpiry) {
        settings = cacheExpiry
        if (XMediatorToggles.isImpressionDbCleanupEnabled) {
            // Cutoff timestamp: rows recorded before now minus the expiry duration are deleted.
            val olderThan = System.currentTimeMillis() - cacheExpiry.duration
            dao.deleteImpressionsOlderThan(olderThan)
        }

        //this cleanup is only for banner ads
        val maxEntries = cacheExpiry.maxEntries
        if (XMediatorToggles.isImpressionDbBannerCleanupEnabled && maxEntries != null) {
            val count = dao.countBannerImpressions()
            // Keeps at most maxEntries banner rows, e.g. 130 rows with a cap of 100 deletes the 30
            // oldest.
            if (count > maxEntries) {
                dao.deleteOldestBannerImpressions(count - maxEntries)
            }
        }
    }

    override suspend fun countImpressions(filters: LinkedHashSet<ImpressionFilter>): Int =
        dao.getImpressionsCount(filters)

    override suspend fun sumRevenue(filters: LinkedHashSet<ImpressionFilter>): Double =
        dao.getSumEcpm(filters)

    /**
     * Same DAO query as sumRevenue, so both give the same total.
     */
    override suspend fun getTotalRevenue(filters: LinkedHashSet<ImpressionFilter>): Double =
        dao.getSumEcpm(filters)

    override suspend fun getAverageRevenue(filters: LinkedHashSet<ImpressionFilter>): Double =
        dao.getAverageEcpm(filters)

    override suspend fun getMaxRevenue(filters: LinkedHashSet<ImpressionFilter>): Double =
        dao.getMaxEcpm(filters)

    override suspend fun getTotalImpressionTime(filters: LinkedHashSet<ImpressionFilter>): Long =
        dao.getAdViewingTime(filters)

    override suspend fun recordImpression(
        adSpace: String,
        adUnitId: String,
        adType: AdType,
        revenue: Float,
        instanceId: String?
    ) {
        // Banner impressions are dropped while the stored settings are sliding; any other type, or
        // a banner before cleanup has run, is saved.
        if (adType != AdType.BANNER || settings?.sliding != true) {
            val impression = Impression(
                adSpace,
                initializer.currentSession.sessionId,
                System.currentTimeMillis(),
                adUnitId,
                adType,
                revenue,
                instanceId
            )

            dao.addImpression(impression)
        }
    }

    override suspend fun deleteImpressions(filters: LinkedHashSet<ImpressionFilter>) =
        dao.deleteImpressions(filters)
}
