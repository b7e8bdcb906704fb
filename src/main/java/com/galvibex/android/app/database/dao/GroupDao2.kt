package com.galvibex.android.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galvibex.android.app.model.chat.Group

/**
 * The chat groups kept on the device (table "groups"), behind Database.tierDao (Database_Impl
 * builds CoverDaoImpl for it).
 */
@Dao
interface GroupDao2 {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(group: Group)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveGroup(group: Group)

    @Update
    fun update(group: Group)

    @Query("SELECT * FROM `groups` WHERE `groupId` = :groupId")
    fun findById(groupId: Int): Group?
}
