package com.galvibex.android.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvibex.android.app.model.Cover

/**
 * The profile covers kept on the device (table "covers"), behind Database.coverDao
 * (Database_Impl builds GenreGameJoinerDaoImpl for it).
 */
@Dao
interface CoverDao {

    @Query("SELECT * FROM `covers`")
    fun all(): List<Cover>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(covers: List<Cover>)
}
