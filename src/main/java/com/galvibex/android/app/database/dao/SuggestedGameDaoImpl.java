package com.galvibex.android.app.database.dao;

import androidx.room.RoomDatabase;

/**
 * What Database_Impl builds for {@link GroupDao}; written the way Room generates a DAO implementation.
 */
public final class SuggestedGameDaoImpl implements GroupDao {
    public SuggestedGameDaoImpl(RoomDatabase database) {
    }
}
