package com.galvibex.android.app.database.dao

import androidx.room.Dao

/**
 * DAO behind Database.profileDao (Database_Impl builds ContinuePlayingGameDaoImpl for it). No caller queries it yet, so it
 * declares no queries.
 */
@Dao
interface ContinuePlayingGameDao
