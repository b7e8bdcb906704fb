package com.galvibex.android.app.database.dao;

import androidx.room.RoomDatabase;

/**
 * What Database_Impl builds for {@link ContinuePlayingGameDao}; written the way Room generates a DAO implementation.
 */
public final class ContinuePlayingGameDaoImpl implements ContinuePlayingGameDao {
    public ContinuePlayingGameDaoImpl(RoomDatabase database) {
    }
}
