package com.drabenex.xmediator.core.infrastructure.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Changing WaterfallResultEntity or ImpressionDetailsEntity requires raising version and adding a
 * migration. With exportSchema false, no schema file is written.
 */
@Database(
    entities = [
        WaterfallResultEntity::class,
        ImpressionDetailsEntity::class
    ],
    version = 5,
    exportSchema = false
)
abstract class XMediatorDatabase : RoomDatabase() {

    internal abstract fun waterfallResultDao(): WaterfallResultsDao

    companion object {
        var instance: XMediatorDatabase? = null

        private val mainDispatcher = Dispatchers.Default
        private val coroutine = CoroutineScope(Dispatchers.IO)

        /** One database a process, built on first use (an older schema is dropped and rebuilt). */
        @Synchronized
        fun getInstance(context: Context): XMediatorDatabase = instance
            ?: Room.databaseBuilder(context.applicationContext, XMediatorDatabase::class.java, "xmediator_database")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
    }
}
