package com.galvibex.android.app.database.dao

import androidx.room.Dao

/**
 * DAO behind Database.messageDao (Database_Impl builds GroupDaoImpl for it). No caller queries it yet, so it
 * declares no queries.
 */
@Dao
interface GroupDao3
