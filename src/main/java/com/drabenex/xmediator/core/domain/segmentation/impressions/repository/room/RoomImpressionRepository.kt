/*
 * Stores ad impressions through a Room DAO and answers segmentation queries over them: impression
 * count, eCPM average, sum and maximum, and average and total ad viewing time. Every filtered
 * method turns a LinkedHashSet of ImpressionFilter into the same seven DAO arguments: an optional
 * session id, an optional start and end date, and lists of ad-type values and ad spaces, each with
 * its size. Each DAO call is wrapped in a try/catch that logs a warning under the shared tag and
 * returns zero or nothing. A failure therefore reads the same as an empty result. The write-side
 * methods add rows, set a session's duration, and prune rows by filter, by age or by banner count.
 */
package com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room

import com.drabenex.xmediator.core.domain.segmentation.impressions.Impression
import com.drabenex.xmediator.core.domain.segmentation.impressions.ImpressionFilter
import com.drabenex.xmediator.core.domain.segmentation.impressions.ImpressionSegmentationQuery
import com.drabenex.xmediator.core.domain.segmentation.stats.SegmentationLogTags
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.UUID

/**
 * Holds no state besides the injected DAO, so calls do not depend on one another's order.
 */
class RoomImpressionRepository(
    private val dao: ImpressionDao
) : ImpressionSegmentationQuery {

    /**
     * Counts impressions matching the filters and narrows the DAO result to Int with toInt(); any
     * exception gives 0.
     */
    override suspend fun getImpressionsCount(filters: LinkedHashSet<ImpressionFilter>): Int {
        return try {
            // Only the first filter of each kind is used, in the set's insertion order; a later
            // SessionId in the same set is ignored. When a kind is absent, its DAO argument is
            // null.
            val sessionIdFilter = filters.filterIsInstance<ImpressionFilter.SessionId>().firstOrNull()
            val dateRangeFilter = filters.filterIsInstance<ImpressionFilter.DateRange>().firstOrNull()
            val adTypeFilter = filters.filterIsInstance<ImpressionFilter.AdTypes>().firstOrNull()
            val adSpaceFilter = filters.filterIsInstance<ImpressionFilter.AdSpaces>().firstOrNull()
            
            // An absent AdTypes filter becomes an empty list with adTypesCount 0. For example, a
            // set holding only SessionId("s1") sends sessionId "s1", null dates, an empty adTypes
            // list and count 0, and an empty adSpaces list and count 0.
            val adTypes = adTypeFilter?.adTypes?.map { it.value } ?: emptyList()
            // The ad spaces are copied into a List so the DAO gets a list parameter, and their
            // size travels alongside as adSpacesCount.
            val adSpaces = adSpaceFilter?.adSpaces?.toList() ?: emptyList()
            
            dao.aggregateImpressions(
                sessionId = sessionIdFilter?.sessionId,
                startDate = dateRangeFilter?.startDate,
                endDate = dateRangeFilter?.endDate,
                adTypes = adTypes,
                adTypesCount = adTypes.size,
                adSpaces = adSpaces,
                adSpacesCount = adSpaces.size
            ).toInt()
        } catch (e: Exception) {
            // The exception is only logged, and 0 is returned in its place.
            XMediatorLogger.warning(TAG) { "Error getting impressions count: $e" }
            0
        }
    }

    /**
     * Same filter extraction as getImpressionsCount; the DAO's average is returned unchanged, and
     * 0.0 is returned on failure.
     */
    override suspend fun getAverageEcpm(filters: LinkedHashSet<ImpressionFilter>): Double {
        return try {
            val sessionIdFilter = filters.filterIsInstance<ImpressionFilter.SessionId>().firstOrNull()
            val dateRangeFilter = filters.filterIsInstance<ImpressionFilter.DateRange>().firstOrNull()
            val adTypeFilter = filters.filterIsInstance<ImpressionFilter.AdTypes>().firstOrNull()
            val adSpaceFilter = filters.filterIsInstance<ImpressionFilter.AdSpaces>().firstOrNull()
            
            val adTypes = adTypeFilter?.adTypes?.map { it.value } ?: emptyList()
            val adSpaces = adSpaceFilter?.adSpaces?.toList() ?: emptyList()
            
            dao.averageEcpm(
                sessionId = sessionIdFilter?.sessionId,
                startDate = dateRangeFilter?.startDate,
                endDate = dateRangeFilter?.endDate,
                adTypes = adTypes,
                adTypesCount = adTypes.size,
                adSpaces = adSpaces,
                adSpacesCount = adSpaces.size
            )
        } catch (e: Exception) {
            XMediatorLogger.warning(TAG) { "Error getting average eCPM: $e" }
            0.0
        }
    }

    /**
     * Total eCPM over matching rows, built from the same seven arguments; 0.0 on failure.
     */
    override suspend fun getSumEcpm(filters: LinkedHashSet<ImpressionFilter>): Double {
        return try {
            val sessionIdFilter = filters.filterIsInstance<ImpressionFilter.SessionId>().firstOrNull()
            val dateRangeFilter = filters.filterIsInstance<ImpressionFilter.DateRange>().firstOrNull()
            val adTypeFilter = filters.filterIsInstance<ImpressionFilter.AdTypes>().firstOrNull()
            val adSpaceFilter = filters.filterIsInstance<ImpressionFilter.AdSpaces>().firstOrNull()
            
            val adTypes = adTypeFilter?.adTypes?.map { it.value } ?: emptyList()
            val adSpaces = adSpaceFilter?.adSpaces?.toList() ?: emptyList()
            
            dao.sumEcpm(
                sessionId = sessionIdFilter?.sessionId,
                startDate = dateRangeFilter?.startDate,
                endDate = dateRangeFilter?.endDate,
                adTypes = adTypes,
                adTypesCount = adTypes.size,
                adSpaces = adSpaces,
                adSpacesCount = adSpaces.size
            )
        } catch (e: Exception) {
            XMediatorLogger.warning(TAG) { "Error getting sum eCPM: $e" }
            0.0
        }
    }

    /**
     * Highest eCPM among matching rows; 0.0 on failure, so a failure looks the same as a maximum
     * of zero.
     */
    override suspend fun getMaxEcpm(filters: LinkedHashSet<ImpressionFilter>): Double {
        return try {
            val sessionIdFilter = filters.filterIsInstance<ImpressionFilter.SessionId>().firstOrNull()
            val dateRangeFilter = filters.filterIsInstance<ImpressionFilter.DateRange>().firstOrNull()
            val adTypeFilter = filters.filterIsInstance<ImpressionFilter.AdTypes>().firstOrNull()
            val adSpaceFilter = filters.filterIsInstance<ImpressionFilter.AdSpaces>().firstOrNull()

            val adTypes = adTypeFilter?.adTypes?.map { it.value } ?: emptyList()
            val adSpaces = adSpaceFilter?.adSpaces?.toList() ?: emptyList()

            dao.maxEcpm(
                sessionId = sessionIdFilter?.sessionId,
                startDate = dateRangeFilter?.startDate,
                endDate = dateRangeFilter?.endDate,
                adTypes = adTypes,
                adTypesCount = adTypes.size,
                adSpaces = adSpaces,
                adSpacesCount = adSpaces.size
            )
        } catch (e: Exception) {
            XMediatorLogger.warning(TAG) { "Error getting max eCPM: $e" }
            0.0
        }
    }

    /**
     * Average of the stored adDurationInSeconds over matching rows, as a Double; 0.0 on failure.
     */
    override suspend fun getAverageAdViewingTime(filters: LinkedHashSet<ImpressionFilter>): Double {
        return try {
            val sessionIdFilter = filters.filterIsInstance<ImpressionFilter.SessionId>().firstOrNull()
            val dateRangeFilter = filters.filterIsInstance<ImpressionFilter.DateRange>().firstOrNull()
            val adTypeFilter = filters.filterIsInstance<ImpressionFilter.AdTypes>().firstOrNull()
            val adSpaceFilter = filters.filterIsInstance<ImpressionFilter.AdSpaces>().firstOrNull()
            
            val adTypes = adTypeFilter?.adTypes?.map { it.value } ?: emptyList()
            val adSpaces = adSpaceFilter?.adSpaces?.toList() ?: emptyList()
            
            dao.averageDuration(
                sessionId = sessionIdFilter?.sessionId,
                startDate = dateRangeFilter?.startDate,
                endDate = dateRangeFilter?.endDate,
                adTypes = adTypes,
                adTypesCount = adTypes.size,
                adSpaces = adSpaces,
                adSpacesCount = adSpaces.size
            )
        } catch (e: Exception) {
            XMediatorLogger.warning(TAG) { "Error getting average ad viewing time: $e" }
            0.0
        }
    }

    /**
     * Total viewing time as a Long, taken from the DAO's duration sum; 0L on failure.
     */
    override suspend fun getAdViewingTime(filters: LinkedHashSet<ImpressionFilter>): Long {
        return try {
            val sessionIdFilter = filters.filterIsInstance<ImpressionFilter.SessionId>().firstOrNull()
            val dateRangeFilter = filters.filterIsInstance<ImpressionFilter.DateRange>().firstOrNull()
            val adTypeFilter = filters.filterIsInstance<ImpressionFilter.AdTypes>().firstOrNull()
            val adSpaceFilter = filters.filterIsInstance<ImpressionFilter.AdSpaces>().firstOrNull()
            
            val adTypes = adTypeFilter?.adTypes?.map { it.value } ?: emptyList()
            val adSpaces = adSpaceFilter?.adSpaces?.toList() ?: emptyList()
            
            dao.sumDuration(
                sessionId = sessionIdFilter?.sessionId,
                startDate = dateRangeFilter?.startDate,
                endDate = dateRangeFilter?.endDate,
                adTypes = adTypes,
                adTypesCount = adTypes.size,
                adSpaces = adSpaces,
                adSpacesCount = adSpaces.size
            )
        } catch (e: Exception) {
            XMediatorLogger.warning(TAG) { "Error getting ad viewing time: $e" }
            0L
        }
    }

    // This method is specific to Room and NOT part of ImpressionSegmentationQuery
    suspend fun countBannerImpressions(): Int {
        // Takes no filters and returns the DAO's banner count directly; 0 on failure.
        return try {
            dao.countBannerImpressions()
        } catch (e: Exception) {
            XMediatorLogger.warning(TAG) { "Error counting banner impressions: $e" }
            0
        }
    }

    // Methods that are specific to Room storage (not part of segmentation queries)
    suspend fun addImpression(impression: Impression) {
        // Only the DAO insert is guarded. A fresh random UUID is generated for each call, so the
        // same Impression passed twice is stored as two rows.
        try {
                            // adType is stored as its value, the same form the filters pass to the
                            // DAO at query time. Each impression is its own row; updateDuration
                            // later finds the session's latest one.
                            dao.addImpression(
                    ImpressionEntity(
                        id = UUID.randomUUID().toString(),
                        timestamp = impression.timestamp,
                        ecpm = impression.ecpm,
                        adDurationInSeconds = impression.adDurationInSeconds,
                        adType = impression.adType.value,
                        adSpace = impression.adSpace,
                        sessionId = impression.sessionId,
                        placementId = impression.placementId
                    )
                )
        } catch (e: Exception) {
            // The failure is swallowed, so the caller cannot tell that the impression was not
            // stored.
            XMediatorLogger.warning(TAG) { "Error adding impression: $e" }
        }
    }

    /**
     * Passes the session id and duration straight to the DAO, which picks the row to change. It
     * returns Unit, so the caller cannot see a failure.
     */
    suspend fun updateDuration(sessionId: String, durationInSeconds: Long) {
        try {
            dao.updateDuration(sessionId, durationInSeconds)
        } catch (e: Exception) {
            XMediatorLogger.warning(TAG) { "Error updating duration: $e" }
        }
    }

    /**
     * Builds the DAO arguments exactly as the query methods do, so a filter set is passed to a
     * delete in the same form it is passed to a count. The DAO's Int result is returned, and 0 is
     * returned on failure.
     */
    suspend fun deleteImpressions(filters: LinkedHashSet<ImpressionFilter>): Int {
        return try {
            val sessionIdFilter = filters.filterIsInstance<ImpressionFilter.SessionId>().firstOrNull()
            val dateRangeFilter = filters.filterIsInstance<ImpressionFilter.DateRange>().firstOrNull()
            val adTypeFilter = filters.filterIsInstance<ImpressionFilter.AdTypes>().firstOrNull()
            val adSpaceFilter = filters.filterIsInstance<ImpressionFilter.AdSpaces>().firstOrNull()

            val adTypes = adTypeFilter?.adTypes?.map { it.value } ?: emptyList()
            val adSpaces = adSpaceFilter?.adSpaces?.toList() ?: emptyList()

            dao.deleteImpressions(
                sessionId = sessionIdFilter?.sessionId,
                startDate = dateRangeFilter?.startDate,
                endDate = dateRangeFilter?.endDate,
                adTypes = adTypes,
                adTypesCount = adTypes.size,
                adSpaces = adSpaces,
                adSpacesCount = adSpaces.size
            )
        } catch (e: Exception) {
            XMediatorLogger.warning(TAG) { "Error deleting impressions: $e" }
            0
        }
    }

    /**
     * The cutoff is handed to the DAO as is, so it must use the same unit as the stored impression
     * timestamps.
     */
    suspend fun deleteImpressionsOlderThan(cutoffTimestamp: Long) {
        try {
            dao.deleteImpressionsOlderThan(cutoffTimestamp)
            // Logged only after the DAO call returns. The message shows the cutoff, not how many
            // rows were removed.
            XMediatorLogger.debug(TAG) { "Deleted impressions older than $cutoffTimestamp" }
        } catch (e: Exception) {
            XMediatorLogger.warning(TAG) { "Error deleting old impressions: $e" }
        }
    }
    
    /**
     * The count goes to the DAO unchanged, with no check for zero or negative values.
     */
    suspend fun deleteOldestBannerImpressions(count: Int) {
        try {
            dao.deleteOldestBannerImpressions(count)
            // Reports the requested count, which can differ from the number of rows the DAO
            // actually removed.
            XMediatorLogger.debug(TAG) { "Deleted $count oldest banner impressions" }
        } catch (e: Exception) {
            XMediatorLogger.warning(TAG) { "Error deleting oldest banner impressions: $e" }
        }
    }

    /**
     * Every log call in the class uses this single tag.
     */
    companion object {
        /**
         * TAG is taken from the shared SegmentationLogTags.
         */
        private val TAG = SegmentationLogTags.TAG
    }
}
