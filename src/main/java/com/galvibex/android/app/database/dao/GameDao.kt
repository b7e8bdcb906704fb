package com.galvibex.android.app.database.dao

import androidx.room.Dao

/**
 * DAO behind Database.gameDao (Database_Impl builds GameDaoImpl for it). No caller queries it yet, so it
 * declares no queries.
 */
@Dao
interface GameDao
