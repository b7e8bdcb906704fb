package com.galvibex.android.app.database.dao

import androidx.room.Dao

/**
 * DAO behind Database.groupDao (Database_Impl builds SuggestedGameDaoImpl for it). No caller queries it yet, so it
 * declares no queries.
 */
@Dao
interface GroupDao
