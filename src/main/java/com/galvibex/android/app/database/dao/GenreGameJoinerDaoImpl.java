/*
 * Stores and lists profile covers in the "covers" table through Room. insertAll binds each Cover
 * through the one insertion adapter, all within a single transaction. all reads every row back
 * into new Cover objects.
 */
package com.galvibex.android.app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvibex.android.app.model.Cover;

import java.util.ArrayList;
import java.util.List;

/**
 * What Database_Impl builds for {@link CoverDao}: the "covers" table, written the way Room
 * generates a DAO implementation.
 */
public final class GenreGameJoinerDaoImpl implements CoverDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Cover> __insertionAdapterOfCover;

    public GenreGameJoinerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCover = new EntityInsertionAdapter<Cover>(__db) {
            @Override
            protected String createQuery() {
                // With INSERT OR REPLACE, a cover that conflicts with a stored row overwrites that
                // row instead of aborting the batch.
                return "INSERT OR REPLACE INTO `covers` (`id`,`startLevel`,`image`,`jsonUrl`,`name`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Cover value) {
                // id and startLevel are primitives, so they are always bound as numbers. Only
                // image, jsonUrl and name can be NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getStartLevel());
                if (value.getImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImage());
                }
                if (value.getJsonUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJsonUrl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
            }
        };
    }

    @Override
    public List<Cover> all() {
        final String _sql = "SELECT * FROM `covers`";
        // The query has no argument slots. It is still pooled and must be released, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStartLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "startLevel");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // The list is sized from the row count. An empty table gives an empty list, never
            // null.
            final List<Cover> _result = new ArrayList<Cover>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Cover _item = new Cover();
                // id and startLevel are read with no null check, because the insert never writes
                // NULL to them.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setStartLevel(_cursor.getInt(_cursorIndexOfStartLevel));
                _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                _item.setJsonUrl(_cursor.isNull(_cursorIndexOfJsonUrl) ? null : _cursor.getString(_cursorIndexOfJsonUrl));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(final List<Cover> covers) {
        // The whole list goes in one transaction. If any row fails, endTransaction rolls back the
        // rows already inserted. An empty list commits nothing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCover.insert(covers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
