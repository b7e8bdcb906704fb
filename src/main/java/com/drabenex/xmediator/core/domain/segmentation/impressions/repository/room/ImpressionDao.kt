/*
 * Room access to the impressions table. Every aggregate and the filtered delete share one WHERE
 * clause: an optional session, an inclusive range on the indexed date column, and optional ad type
 * and ad space lists. Each list is gated by its own count argument, so callers must pass the
 * list's size alongside it, since only that count decides whether the list filters. Beside these,
 * single statements set the newest row's duration, delete by age and drop the oldest banner rows.
 */
package com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Queries of the impressions table. A null filter value, or a list given with count 0, leaves that
 * part unfiltered.
 */
@Dao
interface ImpressionDao {
    /**
     * With REPLACE, inserting an entity whose id already exists overwrites that row instead of
     * failing, so an impression stored twice under one id keeps only the last values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addImpression(impression: ImpressionEntity)

    /**
     * Both date bounds are inclusive: startDate 100 and endDate 200 match rows dated 100 through
     * 200. An adTypes of ["banner"] with adTypesCount 1 keeps only banner rows, while adTypesCount
     * 0 ignores the list whatever it holds.
     */
    @Query(
        "SELECT COUNT(*) FROM impressions WHERE (:sessionId IS NULL OR session_id = :sessionId) " +
            "AND (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate) " +
            "AND (:adTypesCount = 0 OR ad_type IN (:adTypes)) AND (:adSpacesCount = 0 OR ad_space IN (:adSpaces))"
    )
    suspend fun aggregateImpressions(
        sessionId: String?,
        startDate: Long?,
        endDate: Long?,
        adTypes: List<String>,
        adTypesCount: Int,
        adSpaces: List<String>,
        adSpacesCount: Int,
    ): Long

    @Query(
        "SELECT MAX(ecpm) FROM impressions WHERE (:sessionId IS NULL OR session_id = :sessionId) " +
            "AND (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate) " +
            "AND (:adTypesCount = 0 OR ad_type IN (:adTypes)) AND (:adSpacesCount = 0 OR ad_space IN (:adSpaces))"
    )
    suspend fun maxEcpm(
        sessionId: String?,
        startDate: Long?,
        endDate: Long?,
        adTypes: List<String>,
        adTypesCount: Int,
        adSpaces: List<String>,
        adSpacesCount: Int,
    ): Double

    @Query(
        "SELECT SUM(ecpm) FROM impressions WHERE (:sessionId IS NULL OR session_id = :sessionId) " +
            "AND (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate) " +
            "AND (:adTypesCount = 0 OR ad_type IN (:adTypes)) AND (:adSpacesCount = 0 OR ad_space IN (:adSpaces))"
    )
    suspend fun sumEcpm(
        sessionId: String?,
        startDate: Long?,
        endDate: Long?,
        adTypes: List<String>,
        adTypesCount: Int,
        adSpaces: List<String>,
        adSpacesCount: Int,
    ): Double

    @Query(
        "SELECT AVG(ecpm) FROM impressions WHERE (:sessionId IS NULL OR session_id = :sessionId) " +
            "AND (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate) " +
            "AND (:adTypesCount = 0 OR ad_type IN (:adTypes)) AND (:adSpacesCount = 0 OR ad_space IN (:adSpaces))"
    )
    suspend fun averageEcpm(
        sessionId: String?,
        startDate: Long?,
        endDate: Long?,
        adTypes: List<String>,
        adTypesCount: Int,
        adSpaces: List<String>,
        adSpacesCount: Int,
    ): Double

    /**
     * AVG skips rows whose duration is NULL, so impressions not yet given a duration are left out:
     * durations 10, 20 and one NULL average 15.
     */
    @Query(
        "SELECT AVG(duration) FROM impressions WHERE (:sessionId IS NULL OR session_id = :sessionId) " +
            "AND (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate) " +
            "AND (:adTypesCount = 0 OR ad_type IN (:adTypes)) AND (:adSpacesCount = 0 OR ad_space IN (:adSpaces))"
    )
    suspend fun averageDuration(
        sessionId: String?,
        startDate: Long?,
        endDate: Long?,
        adTypes: List<String>,
        adTypesCount: Int,
        adSpaces: List<String>,
        adSpacesCount: Int,
    ): Double

    /**
     * SUM likewise adds only the non-NULL durations.
     */
    @Query(
        "SELECT SUM(duration) FROM impressions WHERE (:sessionId IS NULL OR session_id = :sessionId) " +
            "AND (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate) " +
            "AND (:adTypesCount = 0 OR ad_type IN (:adTypes)) AND (:adSpacesCount = 0 OR ad_space IN (:adSpaces))"
    )
    suspend fun sumDuration(
        sessionId: String?,
        startDate: Long?,
        endDate: Long?,
        adTypes: List<String>,
        adTypesCount: Int,
        adSpaces: List<String>,
        adSpacesCount: Int,
    ): Long

    /**
     * Counts every banner row without any filter; the literal must equal the string stored in
     * ad_type for banners.
     */
    @Query("SELECT COUNT(*) FROM impressions WHERE ad_type = 'banner'")
    suspend fun countBannerImpressions(): Int

    /** Sets the duration of the session's latest impression. */
    @Query(
        "UPDATE impressions SET duration = :durationInSeconds WHERE id = " +
            "(SELECT id FROM impressions WHERE session_id = :sessionId ORDER BY date DESC LIMIT 1)"
    )
    /**
     * Latest means the largest date in the session. When two rows share that date, the subquery
     * picks one of them, and a session with no rows leaves the table unchanged.
     */
    suspend fun updateDuration(sessionId: String, durationInSeconds: Long)

    @Query(
        "DELETE FROM impressions WHERE (:sessionId IS NULL OR session_id = :sessionId) " +
            "AND (:startDate IS NULL OR date >= :startDate) AND (:endDate IS NULL OR date <= :endDate) " +
            "AND (:adTypesCount = 0 OR ad_type IN (:adTypes)) AND (:adSpacesCount = 0 OR ad_space IN (:adSpaces))"
    )
    /**
     * Returns the number of rows removed. With a null session, null dates and both counts 0, every
     * clause is true and the whole table is emptied.
     */
    suspend fun deleteImpressions(
        sessionId: String?,
        startDate: Long?,
        endDate: Long?,
        adTypes: List<String>,
        adTypesCount: Int,
        adSpaces: List<String>,
        adSpacesCount: Int,
    ): Int

    /**
     * The comparison is strict, so a row dated exactly at the cutoff stays.
     */
    @Query("DELETE FROM impressions WHERE date < :cutoffTimestamp")
    suspend fun deleteImpressionsOlderThan(cutoffTimestamp: Long)

    /**
     * Removes up to count banner rows, earliest date first: with five banner rows and count 2, the
     * two oldest go, and a count above the banner total removes them all.
     */
    @Query("DELETE FROM impressions WHERE id IN (SELECT id FROM impressions WHERE ad_type = 'banner' ORDER BY date ASC LIMIT :count)")
    suspend fun deleteOldestBannerImpressions(count: Int)
}
