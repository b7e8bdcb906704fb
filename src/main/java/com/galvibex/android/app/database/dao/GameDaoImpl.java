package com.galvibex.android.app.database.dao;

import androidx.room.RoomDatabase;

/**
 * What Database_Impl builds for {@link GameDao}; written the way Room generates a DAO implementation.
 */
public final class GameDaoImpl implements GameDao {
    public GameDaoImpl(RoomDatabase database) {
    }
}
