/*
 * Defines the Room database for session statistics, purchases and impressions at schema version 4,
 * and builds it for the application. DatabaseFactory.create opens the file session_stats_database
 * with a logging callback and the companion's migration chain. The migrations go from 1 to 2, 2 to
 * 3 and 3 to 4. The first adds purchases, the second adds impressions, and the third rebuilds
 * impressions with a session_id column. Room checks the migrated schema against the entity classes
 * on open, so the SQL here must match them exactly.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.repository.room

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room.ImpressionDao
import com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room.ImpressionEntity
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.PurchaseDao
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.PurchaseEntity

/**
 * Raising the version needs a matching Migration below. create sets no destructive fallback, so a
 * missing step makes opening an older database fail.
 */
@Database(
    version = 4,
    entities = [
        SessionStatsEntity::class,
        PurchaseEntity::class,
        ImpressionEntity::class
    ],
    exportSchema = true
)
abstract class SessionStatsDatabase() : RoomDatabase() {

    abstract fun sessionStatsDao(): SessionStatsDao

    abstract fun purchaseDao(): PurchaseDao

    abstract fun impressionDao(): ImpressionDao

    object DatabaseFactory {

        /**
         * The application context is passed so the database does not keep a reference to a
         * shorter-lived context.
         */
        fun create(application: Application): SessionStatsDatabase {
            return Room.databaseBuilder(
                application.applicationContext,
                SessionStatsDatabase::class.java,
                "session_stats_database"
            )
                .addCallback(callback)
                .addMigrations(*migrations)
                .build()
        }
    }

    companion object {

        internal val callback: SessionStatsDatabaseCallback = SessionStatsDatabaseCallback()

        /**
         * Room chains these by their version pairs. A version 1 database runs all three in order,
         * while a fresh install is created directly at version 4 and runs none.
         */
        internal val migrations: Array<Migration> = arrayOf(
            object : Migration(1, 2) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS purchases(\n" +
                            "    id TEXT NOT NULL,\n" +
                            "    session_id TEXT NOT NULL,\n" +
                            "    date INTEGER NOT NULL,\n" +
                            "    amount REAL NOT NULL,\n" +
                            "    currency TEXT NOT NULL,\n" +
                            "    amount_usd REAL,\n" +
                            "    sku TEXT,\n" +
                            "    name TEXT,\n" +
                            "    PRIMARY KEY(id)\n" +
                            ")"
                    )
                    // The index name follows Room's default index_<table>_<column> pattern.
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchases_date` ON `purchases` (`date`)")
                }
            },
            object : Migration(2, 3) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS impressions(\n" +
                            "    id TEXT NOT NULL,\n" +
                            "    date INTEGER NOT NULL,\n" +
                            "    placement_id TEXT NOT NULL,\n" +
                            "    ad_type TEXT NOT NULL,\n" +
                            "    ecpm REAL NOT NULL,\n" +
                            "    ad_space TEXT,\n" +
                            "    duration INTEGER,\n" +
                            "    PRIMARY KEY(id)\n" +
                            ")"
                    )
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_impressions_date` ON `impressions` (`date`)")
                }
            },
            object : Migration(3, 4) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // The table is rebuilt by copying rather than altered in place. A new table is
                    // created with session_id, the rows are copied over, then the old table is
                    // dropped and the new one renamed.
                    db.execSQL(
                        "CREATE TABLE impressions_new(\n" +
                            "    id TEXT NOT NULL,\n" +
                            "    session_id TEXT NOT NULL DEFAULT '',\n" +
                            "    date INTEGER NOT NULL,\n" +
                            "    placement_id TEXT NOT NULL,\n" +
                            "    ad_type TEXT NOT NULL,\n" +
                            "    ecpm REAL NOT NULL,\n" +
                            "    ad_space TEXT,\n" +
                            "    duration INTEGER,\n" +
                            "    PRIMARY KEY(id)\n" +
                            ")"
                    )
                    // Copied rows get an empty session_id, the same value as the column default.
                    db.execSQL(
                        "INSERT INTO impressions_new (id, session_id, date, placement_id, ad_type, ecpm, ad_space, duration)\n" +
                            "SELECT id, '' as session_id, date, placement_id, ad_type, ecpm, ad_space, duration\n" +
                            "FROM impressions"
                    )
                    db.execSQL("DROP TABLE impressions")
                    db.execSQL("ALTER TABLE impressions_new RENAME TO impressions")
                    // Dropping the old table also dropped its date index, so the index is
                    // recreated here after the rename.
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_impressions_date` ON `impressions` (`date`)")
                }
            }
        )
    }
}
