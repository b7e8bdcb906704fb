package com.galvibex.android.app.database.dao

import androidx.room.Dao

/**
 * DAO behind Database.settingsDao (Database_Impl builds LevelDaoImpl for it). No caller queries it yet, so it
 * declares no queries.
 */
@Dao
interface LevelDao
