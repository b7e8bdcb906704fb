package com.drabenex.xmediator.core.infrastructure.room

import androidx.room.Database
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Changing CacheEntity or PageEntity requires raising version and adding a migration. With
 * exportSchema false, no schema file is written.
 */
@Database(
    entities = [
        CacheEntity::class,
        PageEntity::class
    ],
    version = 5,
    exportSchema = false
)
abstract class XMediatorDatabase : RoomDatabase() {

    abstract fun dao(): StatsDao

    companion object {
        var instance: XMediatorDatabase? = null

        private val mainDispatcher = Dispatchers.Default
        private val coroutine = CoroutineScope(Dispatchers.IO)
    }
}
