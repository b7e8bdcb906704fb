/*
 * Keeps game score tiers in the "tiers" table through Room. insertAll writes a list of Tier rows
 * in one transaction. deleteByGameId removes every tier of one game, using a statement that is
 * compiled once and reused.
 */
package com.galvibex.android.app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvibex.android.app.model.Tier;

import java.util.List;

/**
 * What Database_Impl builds for {@link CategoryDao}: the "tiers" table, written the way Room
 * generates a DAO implementation.
 */
public final class TierDaoImpl implements CategoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Tier> __insertionAdapterOfTier;

    /**
     * The statement is compiled once per DAO. acquire hands it out and release gives it back for
     * the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByGameId;

    public TierDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTier = new EntityInsertionAdapter<Tier>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a Tier whose id is still 0 is stored
                // without that id and the database assigns one. An id of 12 stays 12 and replaces
                // any row it conflicts with.
                return "INSERT OR REPLACE INTO `tiers` (`id`,`gameId`,`tier`,`requiredScore`,`expIncrease`,`exp`,`gameName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Tier value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getGameId());
                stmt.bindLong(3, value.getTier());
                stmt.bindLong(4, value.getRequiredScore());
                stmt.bindLong(5, value.getExpIncrease());
                stmt.bindLong(6, value.getExp());
                if (value.getGameName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGameName());
                }
            }
        };
        this.__preparedStmtOfDeleteByGameId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tiers` WHERE `gameId` = ?";
            }
        };
    }

    @Override
    public void deleteByGameId(final int gameId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, after
        // endTransaction, so a failed delete still returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGameId.acquire();
        _stmt.bindLong(1, gameId);
        __db.beginTransaction();
        try {
            // Deletes every row with this gameId. A gameId with no tiers deletes nothing and the
            // transaction still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByGameId.release(_stmt);
        }
    }

    @Override
    public void insertAll(final List<Tier> tiers) {
        __db.assertNotSuspendingTransaction();
        // The list is written in one transaction, so a failing row also rolls back the rows
        // written before it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTier.insert(tiers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
