package com.galvibex.android.app.database.dao

import androidx.room.Dao

/**
 * DAO behind Database.categoryDao (Database_Impl builds TierDaoImpl for it). No caller queries it yet, so it
 * declares no queries.
 */
@Dao
interface CategoryDao
