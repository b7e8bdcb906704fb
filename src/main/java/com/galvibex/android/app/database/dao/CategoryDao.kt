package com.galvibex.android.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvibex.android.app.model.Tier

/**
 * The games' score tiers kept on the device (table "tiers"), behind Database.categoryDao
 * (Database_Impl builds TierDaoImpl for it).
 */
@Dao
interface CategoryDao {

    @Query("DELETE FROM `tiers` WHERE `gameId` = :gameId")
    fun deleteByGameId(gameId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tiers: List<Tier>)
}
