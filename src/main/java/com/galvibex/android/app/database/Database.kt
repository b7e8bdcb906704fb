/*
 * An abstract Room database base class that exposes ten DAOs as abstract properties for a concrete
 * subclass to supply. Property names do not always match their DAO types; for example, profileDao
 * returns a ContinuePlayingGameDao, so check the type before using an accessor.
 * Cover.loadCoversFromDatabase reads coverDao's all() on the IO dispatcher.
 */
package com.galvibex.android.app.database

import androidx.room.RoomDatabase

import com.galvibex.android.app.database.dao.CategoryDao
import com.galvibex.android.app.database.dao.CoverDao
import com.galvibex.android.app.database.dao.GameDao
import com.galvibex.android.app.database.dao.GenreDao
import com.galvibex.android.app.database.dao.GroupDao
import com.galvibex.android.app.database.dao.GroupDao2
import com.galvibex.android.app.database.dao.GroupDao3
import com.galvibex.android.app.database.dao.ContinuePlayingGameDao
import com.galvibex.android.app.database.dao.LevelDao
import com.galvibex.android.app.database.dao.TrendingGameDao

abstract class Database : RoomDatabase() {
    abstract val categoryDao: CategoryDao
    abstract val coverDao: CoverDao
    abstract val profileDao: ContinuePlayingGameDao
    abstract val userDao: TrendingGameDao
    abstract val gameDao: GameDao
    abstract val settingsDao: LevelDao
    abstract val tierDao: GroupDao2
    abstract val genreDao: GenreDao
    abstract val groupDao: GroupDao
    abstract val messageDao: GroupDao3
}
