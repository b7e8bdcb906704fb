package com.galvibex.android.app.database.dao;

import androidx.room.RoomDatabase;

/**
 * What Database_Impl builds for {@link CategoryDao}; written the way Room generates a DAO implementation.
 */
public final class TierDaoImpl implements CategoryDao {
    public TierDaoImpl(RoomDatabase database) {
    }
}
