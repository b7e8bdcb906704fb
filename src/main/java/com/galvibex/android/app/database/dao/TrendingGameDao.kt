package com.galvibex.android.app.database.dao

import androidx.room.Dao

/**
 * DAO behind Database.userDao (Database_Impl builds TrendingGameDaoImpl for it). No caller queries it yet, so it
 * declares no queries.
 */
@Dao
interface TrendingGameDao
