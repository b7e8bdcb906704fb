package com.galvibex.android.app.database.dao;

import androidx.room.RoomDatabase;

/**
 * What Database_Impl builds for {@link GenreDao}; written the way Room generates a DAO implementation.
 */
public final class GenreDaoImpl implements GenreDao {
    public GenreDaoImpl(RoomDatabase database) {
    }
}
