/*
 * Runs the stats queries and writes against Room on coroutines. Reads go through query, which
 * binds the vararg arguments in placeholder order, runs the SQL on Room's executor and hands the
 * open cursor to a reader lambda (strings, firstLong, networks or an inline loop). Deletes go
 * through update inside a write transaction, and the two inserts go through EntityInsertionAdapter
 * objects. Time filtering and trimming use the timestamp column and session filtering uses
 * session_counter, so callers must store both consistently.
 */
package com.drabenex.xmediator.core.infrastructure.room

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query as queryDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Room's implementation of WaterfallResultsDao (what Room's compiler makes for it): each query of
 * the interface with its named arguments bound in order.
 */
internal class WaterfallResultsDao_Impl(private val db: RoomDatabase) : WaterfallResultsDao {

    /**
     * Adapter for waterfall_results inserts. The column list in the SQL and the bind indices must
     * stay in the same order, or values land in the wrong columns. OR ABORT makes a constraint
     * violation, such as a duplicate non-zero id, fail the insert with an exception.
     */
    private val insertResult = object : EntityInsertionAdapter<WaterfallResultEntity>(db) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `waterfall_results` (`ad_unit`,`ecpm`,`network`,`latency`,`ad_type`,`session_counter`,`timestamp`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))"

        // nullif(?, 0) turns the default id of 0 into NULL, so SQLite assigns the next
        // AUTOINCREMENT id; any other id is inserted as given. The Float eCPM is widened to double
        // for binding.
        override fun bind(statement: SupportSQLiteStatement, entity: WaterfallResultEntity) {
            statement.bindString(1, entity.placementId)
            statement.bindDouble(2, entity.ecpm.toDouble())
            statement.bindString(3, entity.network)
            statement.bindLong(4, entity.latency)
            statement.bindString(5, entity.adType)
            statement.bindLong(6, entity.sessionCounter)
            statement.bindLong(7, entity.createdAt)
            statement.bindLong(8, entity.id)
        }
    }

    /**
     * Same scheme for impression_details: six columns, with the id bound last and mapped to NULL
     * when it is 0.
     */
    private val insertImpression = object : EntityInsertionAdapter<ImpressionDetailsEntity>(db) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `impression_details` (`ad_unit`,`session_counter`,`time_to_show`,`ad_type`,`timestamp`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))"

        override fun bind(statement: SupportSQLiteStatement, entity: ImpressionDetailsEntity) {
            statement.bindString(1, entity.placementId)
            statement.bindLong(2, entity.sessionCounter)
            statement.bindLong(3, entity.timeToShow)
            statement.bindString(4, entity.adType)
            statement.bindLong(5, entity.createdAt)
            statement.bindLong(6, entity.id)
        }
    }

    /**
     * Distinct placements with at least one stored waterfall result; empty when the table is
     * empty.
     */
    override suspend fun getPlacementIds(): List<String> =
        query("select distinct ad_unit from waterfall_results") { it.strings() }

    override suspend fun getImpressionPlacementIds(): List<String> =
        query("select distinct ad_unit from impression_details") { it.strings() }

    /**
     * Newest stored timestamp for the placement across all sessions, or null when the placement
     * has none.
     */
    override suspend fun getTimestampLastCall(placementId: String): Long? =
        query("select timestamp from waterfall_results where ad_unit = ? order by timestamp desc limit 1", placementId) { it.firstLong() }

    /**
     * Newest timestamp among rows of any other session and any placement. For example, with rows
     * in sessions 3 and 4 and currentSession 4, only the session 3 rows count.
     */
    override suspend fun getLastAdTimestampPrevious(currentSession: Long): Long? =
        query("select timestamp from waterfall_results where session_counter <> ? order by timestamp desc limit 1", currentSession) { it.firstLong() }

    override suspend fun getLastAdTimestampCurrent(currentSession: Long, placementId: String): Long? =
        query(
            "select timestamp from waterfall_results where ad_unit = ? and session_counter = ? order by timestamp desc limit 1",
            placementId, currentSession
        ) { it.firstLong() }

    /**
     * count(*) always yields one row, so the elvis default applies only if that value were NULL.
     */
    override suspend fun getLifecycleCount(currentSession: Long, placementId: String): Long =
        query("select count(*) from waterfall_results where session_counter = ? and ad_unit = ?", currentSession, placementId) {
            it.firstLong() ?: 0L
        }

    /**
     * The current session's results for the placement, oldest first, capped at maxResults rows.
     */
    override suspend fun getResultsCurrentSessions(placementId: String, currentSession: Long, maxResults: Int): List<WaterfallNetwork> =
        query(
            "select ecpm, network, session_counter, timestamp from waterfall_results where ad_unit = ? and session_counter = ? order by timestamp asc limit ?",
            placementId, currentSession, maxResults
        ) { it.networks() }

    /**
     * The subtraction happens in SQL: currentSession 7 selects the earliest row of session 6 for
     * the placement.
     */
    override suspend fun getTimestampFirstCallFromPreviousSession(currentSession: Long, placementId: String): Long? =
        query(
            "select timestamp from waterfall_results where session_counter = (? - 1) and ad_unit = ? order by timestamp asc limit 1",
            currentSession, placementId
        ) { it.firstLong() }

    /**
     * Selects sessions in [currentSession - maxSessions, currentSession), oldest row first;
     * currentSession 10 and maxSessions 3 give sessions 7, 8 and 9. currentSession is passed twice
     * because it fills two placeholders.
     */
    override suspend fun getResultsPreviousSessions(placementId: String, currentSession: Long, maxSessions: Int): List<WaterfallNetwork> =
        query(
            "select ecpm, network, session_counter, timestamp from waterfall_results where ad_unit = ? and session_counter >= (? - ?) and session_counter < ? order by timestamp asc",
            placementId, currentSession, maxSessions, currentSession
        ) { it.networks() }

    /**
     * At most the two newest impressions of the ad type, newest first, from any placement.
     */
    override suspend fun getLastTwoImpression(adType: String): List<ImpressionDetails> =
        query(
            "select ad_unit, session_counter, time_to_show, ad_type, timestamp  from impression_details where ad_type = ? order by timestamp desc limit 2",
            adType
        ) { cursor ->
            buildList {
                // Cursor columns follow the select list: 0 ad_unit, 1 session_counter, 2
                // time_to_show, 3 ad_type, 4 timestamp.
                while (cursor.moveToNext()) {
                    add(ImpressionDetails(cursor.getString(0), cursor.getLong(1), cursor.getLong(2), cursor.getString(3), cursor.getLong(4)))
                }
            }
        }

    /**
     * Newest first, unlike the session queries, which return oldest first.
     */
    override suspend fun getLastResults(placementId: String, maxResults: Int): List<WaterfallNetwork> =
        query(
            "select ecpm, network, session_counter, timestamp from waterfall_results where ad_unit = ? order by timestamp desc limit ?",
            placementId, maxResults
        ) { it.networks() }

    /**
     * eCPMs of the placement stored at or after epochLimit, oldest first.
     */
    override suspend fun getEcpmsById(placementId: String, epochLimit: Long): List<Float> =
        query("select ecpm from waterfall_results where ad_unit = ? and timestamp >= ? order by timestamp asc", placementId, epochLimit) { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getFloat(0)) }
        }

    /**
     * Keeps only the newest rowsLimit rows whose timestamp is at or after epochLimit and deletes
     * the rest, including every older row; rowsLimit 100 leaves at most 100 rows. rowsLimit 0
     * empties the table, while a negative LIMIT in SQLite means no cap, so only the age cut
     * applies.
     */
    override suspend fun deleteOutdatedResults(rowsLimit: Int, epochLimit: Long) = update(
        "delete from waterfall_results where id NOT IN (select id from waterfall_results where timestamp >= ? order by timestamp desc limit ?)",
        epochLimit, rowsLimit
    )

    /**
     * Same trimming rule, applied to impression_details.
     */
    override suspend fun deleteOutdatedImpression(rowsLimit: Int, epochLimit: Long) = update(
        "delete from impression_details where id NOT IN (select id from impression_details where timestamp >= ? order by timestamp desc limit ?)",
        epochLimit, rowsLimit
    )

    /**
     * Largest latency of the ad type strictly between the two timestamps, with both bounds
     * excluded, or null when no row falls inside.
     */
    override suspend fun getLatencies(fromTimestamp: Long, toTimestamp: Long, adType: String): Long? =
        query(
            "select latency from waterfall_results where ad_type = ? and timestamp > ? and timestamp < ? order by latency desc limit 1",
            adType, fromTimestamp, toTimestamp
        ) { it.firstLong() }

    /**
     * Session counter of the most recently stored result of any placement, or null when the table
     * is empty.
     */
    override suspend fun getLastSessionCount(): Long? =
        query("select session_counter from waterfall_results order by timestamp desc limit 1") { it.firstLong() }

    /**
     * Runs on Room's write path. The explicit transaction commits only when the insert returns, so
     * a failed insert leaves nothing behind and its exception reaches the caller.
     */
    override suspend fun addResult(waterfallResultEntity: WaterfallResultEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                insertResult.insert(waterfallResultEntity)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /**
     * Same write pattern as addResult, for impressions.
     */
    override suspend fun addImpression(impressionDetailsEntity: ImpressionDetailsEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                insertImpression.insert(impressionDetailsEntity)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /**
     * The statement is taken from Room's shared pool and bound before the work moves to the
     * executor. The cursor and the pooled statement are released in finally whether or not read
     * throws, so read must consume the cursor fully and must not return it. The cancellation
     * signal lets a cancelled coroutine abort the running query.
     */
    private suspend fun <T> query(sql: String, vararg args: Any, read: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        statement.bindAll(args)
        return CoroutinesRoom.execute(db, false, createCancellationSignal(), Callable {
            val cursor = queryDatabase(db, statement, false, null)
            try {
                read(cursor)
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    /**
     * The statement is compiled and bound inside the Callable. The delete commits only when
     * executeUpdateDelete returns, the statement is closed after the transaction ends, and the
     * affected-row count is discarded.
     */
    private suspend fun update(sql: String, vararg args: Any) {
        CoroutinesRoom.execute(db, true, Callable {
            val statement = db.compileStatement(sql)
            statement.bindAll(args)
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                statement.close()
            }
        })
    }

    /**
     * Binds args to 1-based placeholders in the order given. Int is widened to long, and any other
     * type, a Float for example, throws IllegalStateException, so queries may pass only String,
     * Long or Int.
     */
    private fun SupportSQLiteProgram.bindAll(args: Array<out Any>) = args.forEachIndexed { i, arg ->
        when (arg) {
            is String -> bindString(i + 1, arg)
            is Long -> bindLong(i + 1, arg)
            is Int -> bindLong(i + 1, arg.toLong())
            else -> error("Unsupported argument $arg")
        }
    }

    private fun Cursor.strings(): List<String> = buildList { while (moveToNext()) add(getString(0)) }

    /**
     * Null when there is no row or the first column is SQL NULL; only the first row is read.
     */
    private fun Cursor.firstLong(): Long? = if (moveToFirst() && !isNull(0)) getLong(0) else null

    /**
     * Expects the columns in the order ecpm, network, session_counter, timestamp, as every select
     * that uses this reader lists them.
     */
    private fun Cursor.networks(): List<WaterfallNetwork> = buildList {
        while (moveToNext()) add(WaterfallNetwork(getFloat(0), getString(1), getLong(2), getLong(3)))
    }
}
