package com.galvibex.android.app.database.dao;

import androidx.room.RoomDatabase;

/**
 * What Database_Impl builds for {@link TrendingGameDao}; written the way Room generates a DAO implementation.
 */
public final class TrendingGameDaoImpl implements TrendingGameDao {
    public TrendingGameDaoImpl(RoomDatabase database) {
    }
}
