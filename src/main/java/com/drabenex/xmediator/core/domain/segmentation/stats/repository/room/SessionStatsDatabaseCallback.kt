/*
 * Logs database lifecycle events at debug level in the session stats category: creation, every
 * open, and destructive migration. It does not touch the database. Each message is built in a
 * lambda, so its string is produced only when the logger calls it.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.repository.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class SessionStatsDatabaseCallback() : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        XMediatorLogger.debug(Category.sessionStatsDatabase) { createdMessage() }
    }

    /**
     * Room calls this after the database is opened, which comes after onCreate or any migrations.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        XMediatorLogger.debug(Category.sessionStatsDatabase) { openedMessage() }
    }

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        XMediatorLogger.debug(Category.sessionStatsDatabase) { destructiveMigrationMessage() }
    }

    private companion object {

        private fun createdMessage(): String {
            return "Created database"
        }

        private fun openedMessage(): String {
            return "Opened database"
        }

        private fun destructiveMigrationMessage(): String {
            return "Destructive migration was triggered"
        }
    }
}
