/*
 * Builds and checks the SQLite schema behind the stats DAO. createOpenHelper wires a
 * RoomOpenHelper delegate that creates the two tables plus Room's master table, drops the data
 * tables when asked and, on open, verifies that the tables on disk match the expected column
 * layout. Opening stores the database and starts the invalidation tracker over both tables, and
 * the DAO is created lazily once per database instance. The CREATE statements, the TableInfo
 * expectations and the entity classes must describe the same columns, or opening fails validation.
 */
package com.drabenex.xmediator.core.infrastructure.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Room's implementation of the SDK's stats database (what Room's compiler makes for
 * XMediatorDatabase): the waterfall_results and impression_details tables, schema version 5.
 */
class XMediatorDatabase_Impl : XMediatorDatabase() {

    /**
     * Volatile so that the double-checked creation in waterfallResultDao publishes a fully built
     * DAO to other threads.
     */
    @Volatile
    private var waterfallResultsDao: WaterfallResultsDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 5 is the schema version that Room compares with the version stored in the file to decide
        // whether migrations run.
        val openHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(5) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_WATERFALL_RESULTS)
                db.execSQL(CREATE_IMPRESSION_DETAILS)
                // Room keeps IDENTITY_HASH in row 42 of its master table and checks it on later
                // opens against the two hashes passed to RoomOpenHelper below.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Used when Room rebuilds the database destructively. Only the two data tables are
            // dropped; the master table stays and is rewritten by createAllTables.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `waterfall_results`")
                db.execSQL("DROP TABLE IF EXISTS `impression_details`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            // The database reference and change tracking are in place before any user onOpen
            // callback runs.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Compares each expected TableInfo with the one read from the file. Every column's
            // type, NOT NULL flag and primary-key position (1 for id, 0 otherwise) must match, and
            // neither table may have foreign keys or indices. The first mismatch returns false
            // with both layouts in the message, and that makes the open fail.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val results = TableInfo(
                    "waterfall_results",
                    mapOf(
                        "ad_unit" to TableInfo.Column("ad_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "ecpm" to TableInfo.Column("ecpm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "network" to TableInfo.Column("network", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "latency" to TableInfo.Column("latency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "ad_type" to TableInfo.Column("ad_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "session_counter" to TableInfo.Column("session_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "timestamp" to TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                    ),
                    emptySet(),
                    emptySet()
                )
                val existingResults = TableInfo.read(db, "waterfall_results")
                // For example, a column missing on disk, or typed INTEGER where REAL is expected,
                // makes the two TableInfo objects unequal.
                if (results != existingResults) {
                    return RoomOpenHelper.ValidationResult(false, "waterfall_results(WaterfallResultEntity).\n Expected:\n$results\n Found:\n$existingResults")
                }
                val impressions = TableInfo(
                    "impression_details",
                    mapOf(
                        "ad_unit" to TableInfo.Column("ad_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "session_counter" to TableInfo.Column("session_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "time_to_show" to TableInfo.Column("time_to_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "ad_type" to TableInfo.Column("ad_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "timestamp" to TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                    ),
                    emptySet(),
                    emptySet()
                )
                val existingImpressions = TableInfo.read(db, "impression_details")
                if (impressions != existingImpressions) {
                    return RoomOpenHelper.ValidationResult(false, "impression_details(ImpressionDetailsEntity).\n Expected:\n$impressions\n Found:\n$existingImpressions")
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        // The file name comes from the configuration; a null name gives an in-memory database.
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelper)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /**
     * Both tables are observed, so writes through this database notify observers of either table.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, "waterfall_results", "impression_details")

    /**
     * Throws when called on the main thread. The two deletes commit together. The finally block
     * runs even if they fail: it checkpoints the WAL and runs VACUUM only when no outer
     * transaction is open, because SQLite refuses VACUUM inside a transaction.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `waterfall_results`")
            db.execSQL("DELETE FROM `impression_details`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * Double-checked locking: the unsynchronized read serves the common case, and the second read
     * inside the lock stops two threads from each creating a DAO.
     */
    override fun waterfallResultDao(): WaterfallResultsDao =
        waterfallResultsDao ?: synchronized(this) {
            waterfallResultsDao ?: WaterfallResultsDao_Impl(this).also { waterfallResultsDao = it }
        }

    /**
     * The CREATE statements must agree with the TableInfo definitions in onValidateSchema and with
     * the entity fields. Changing one without the others and the schema version makes validation
     * fail.
     */
    private companion object {
        const val IDENTITY_HASH = "4f7c2d1a9e3b5c6d8e0f1a2b3c4d5e6f"
        const val LEGACY_HASH = "0a1b2c3d4e5f60718293a4b5c6d7e8f9"
        const val CREATE_WATERFALL_RESULTS = "CREATE TABLE IF NOT EXISTS `waterfall_results` (`ad_unit` TEXT NOT NULL, `ecpm` REAL NOT NULL, `network` TEXT NOT NULL, `latency` INTEGER NOT NULL, `ad_type` TEXT NOT NULL, `session_counter` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        const val CREATE_IMPRESSION_DETAILS = "CREATE TABLE IF NOT EXISTS `impression_details` (`ad_unit` TEXT NOT NULL, `session_counter` INTEGER NOT NULL, `time_to_show` INTEGER NOT NULL, `ad_type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
    }
}
