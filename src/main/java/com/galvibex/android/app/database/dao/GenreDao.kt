package com.galvibex.android.app.database.dao

import androidx.room.Dao

/**
 * DAO behind Database.genreDao (Database_Impl builds GenreDaoImpl for it). No caller queries it yet, so it
 * declares no queries.
 */
@Dao
interface GenreDao
