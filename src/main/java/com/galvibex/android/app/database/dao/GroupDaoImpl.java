package com.galvibex.android.app.database.dao;

import androidx.room.RoomDatabase;

/**
 * What Database_Impl builds for {@link GroupDao3}; written the way Room generates a DAO implementation.
 */
public final class GroupDaoImpl implements GroupDao3 {
    public GroupDaoImpl(RoomDatabase database) {
    }
}
