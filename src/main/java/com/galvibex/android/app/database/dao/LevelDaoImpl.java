package com.galvibex.android.app.database.dao;

import androidx.room.RoomDatabase;

/**
 * What Database_Impl builds for {@link LevelDao}; written the way Room generates a DAO implementation.
 */
public final class LevelDaoImpl implements LevelDao {
    public LevelDaoImpl(RoomDatabase database) {
    }
}
