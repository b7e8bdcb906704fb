/*
 * Declares Room queries over two tables, waterfall_results and impression_details: reads grouped
 * by ad_unit and session_counter, lookups ordered by timestamp, pruning deletes and inserts. Every
 * method suspends, so Room runs the SQL off the caller's thread. Single-value queries typed Long?
 * return null when no row matches.
 */
package com.drabenex.xmediator.core.infrastructure.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
internal interface WaterfallResultsDao {

    /**
     * Lists each ad unit that has at least one waterfall result, once; the query fixes no order.
     */
    @Query("select distinct ad_unit from waterfall_results")
    suspend fun getPlacementIds(): List<String>

    @Query("select distinct ad_unit from impression_details")
    suspend fun getImpressionPlacementIds(): List<String>

    /**
     * Looks across all sessions, so this is the newest result for the placement even if it came
     * from an earlier session.
     */
    @Query("select timestamp from waterfall_results where ad_unit = :placementId order by timestamp desc limit 1")
    suspend fun getTimestampLastCall(placementId: String): Long?

    @Query("select timestamp from waterfall_results where session_counter <> :currentSession order by timestamp desc limit 1")
    suspend fun getLastAdTimestampPrevious(currentSession: Long): Long?

    @Query("select timestamp from waterfall_results where ad_unit = :placementId and session_counter = :currentSession order by timestamp desc limit 1")
    suspend fun getLastAdTimestampCurrent(currentSession: Long, placementId: String): Long?

    @Query("select count(*) from waterfall_results where session_counter = :currentSession and ad_unit = :placementId")
    suspend fun getLifecycleCount(currentSession: Long, placementId: String): Long

    /**
     * Ordered oldest first, so with the default limit of 3 this yields the first three results of
     * the current session, not the latest three.
     */
    @Query(
        "select ecpm, network, session_counter, timestamp from waterfall_results where ad_unit = :placementId and session_counter = :currentSession order by timestamp asc limit :maxResults"
    )
    suspend fun getResultsCurrentSessions(placementId: String, currentSession: Long, maxResults: Int = 3): List<WaterfallNetwork>

    /**
     * Matches exactly one session: with currentSession 5 only session 4 is read, and its earliest
     * timestamp is returned.
     */
    @Query("select timestamp from waterfall_results where session_counter = (:currentSession - 1) and ad_unit = :placementId order by timestamp asc limit 1")
    suspend fun getTimestampFirstCallFromPreviousSession(currentSession: Long, placementId: String): Long?

    @Query(
        "select ecpm, network, session_counter, timestamp from waterfall_results where ad_unit = :placementId and session_counter >= (:currentSession - :maxSessions) and session_counter < :currentSession order by timestamp asc"
    )
    /**
     * Covers currentSession - maxSessions inclusive up to currentSession exclusive, e.g. 5 and 3
     * give sessions 2, 3 and 4, with no row cap.
     */
    suspend fun getResultsPreviousSessions(placementId: String, currentSession: Long, maxSessions: Int = 3): List<WaterfallNetwork>

    @Query(
        "select ad_unit, session_counter, time_to_show, ad_type, timestamp  from impression_details where ad_type = :adType order by timestamp desc limit 2"
    )
    /**
     * Spans every ad unit of the given type, newest first; the list holds zero, one or two
     * entries.
     */
    suspend fun getLastTwoImpression(adType: String): List<ImpressionDetails>

    @Query(
        "select ecpm, network, session_counter, timestamp from waterfall_results where ad_unit = :placementId order by timestamp desc limit :maxResults"
    )
    /**
     * Newest first and across all sessions, unlike getResultsCurrentSessions.
     */
    suspend fun getLastResults(placementId: String, maxResults: Int = 3): List<WaterfallNetwork>

    /**
     * Returns eCPM values no older than epochLimit, oldest first; empty when none qualify.
     */
    @Query("select ecpm from waterfall_results where ad_unit = :placementId and timestamp >= :epochLimit order by timestamp asc")
    suspend fun getEcpmsById(placementId: String, epochLimit: Long): List<Float>

    /**
     * Keeps only rows that are at or after epochLimit and among the newest rowsLimit of those;
     * older rows go regardless of count, and with 3500 recent rows the oldest 500 are deleted.
     */
    @Query("delete from  waterfall_results \n" +
            "                        where id NOT IN (\n" +
            "                            select id from waterfall_results \n" +
            "                            where timestamp >= :epochLimit\n" +
            "                            order by timestamp desc limit :rowsLimit)")
    suspend fun deleteOutdatedResults(rowsLimit: Int = 3000, epochLimit: Long)

    @Query("delete from  impression_details \n" +
            "                        where id NOT IN (\n" +
            "                            select id from impression_details \n" +
            "                            where timestamp >= :epochLimit\n" +
            "                            order by timestamp desc limit :rowsLimit)")
    /**
     * Prunes impression_details by the same rule as deleteOutdatedResults.
     */
    suspend fun deleteOutdatedImpression(rowsLimit: Int = 3000, epochLimit: Long)

    /**
     * Both bounds are exclusive; the result is the single largest latency in that window, or null.
     */
    @Query("select latency from waterfall_results where ad_type = :adType and timestamp > :fromTimestamp and timestamp < :toTimestamp order by latency desc limit 1")
    suspend fun getLatencies(fromTimestamp: Long, toTimestamp: Long, adType: String): Long?

    @Query("select session_counter from waterfall_results order by timestamp desc limit 1")
    suspend fun getLastSessionCount(): Long?

    @Insert
    suspend fun addResult(waterfallResultEntity: WaterfallResultEntity)

    /**
     * Uses Room's default conflict strategy, which aborts on a constraint clash.
     */
    @Insert
    suspend fun addImpression(impressionDetailsEntity: ImpressionDetailsEntity)
}
