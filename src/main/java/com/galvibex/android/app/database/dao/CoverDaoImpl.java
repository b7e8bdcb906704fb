/*
 * Keeps chat groups in the "groups" table through Room. Both write adapters bind through
 * bindGroup, so insert and update fill the fourteen columns in the same order. save and saveGroup
 * run the insert adapter and update runs the update adapter, each in its own transaction on __db.
 * findById builds a one-argument query on each call, maps at most one row back to a Group, and
 * always closes its cursor and releases the query.
 */
package com.galvibex.android.app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvibex.android.app.model.chat.Group;

/**
 * What Database_Impl builds for {@link GroupDao2}: the "groups" table, written the way Room
 * generates a DAO implementation.
 */
public final class CoverDaoImpl implements GroupDao2 {
    private final RoomDatabase __db;

    /**
     * The insert uses INSERT OR REPLACE, so saving a Group that conflicts with a stored row
     * replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

    /**
     * Rewrites the row whose groupId matches the Group. A Group with no stored row changes
     * nothing.
     */
    private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

    public CoverDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `groups` (`groupId`,`type`,`name`,`description`,`imageUrl`,`messagesAllowed`,`country`,`language`,`joinedUsersCount`,`lastTimeOpened`,`unread`,`membershipType`,`membershipStatus`,`notificationsAllowed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Group value) {
                bindGroup(stmt, value);
            }
        };
        this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `groups` SET `groupId` = ?,`type` = ?,`name` = ?,`description` = ?,`imageUrl` = ?,`messagesAllowed` = ?,`country` = ?,`language` = ?,`joinedUsersCount` = ?,`lastTimeOpened` = ?,`unread` = ?,`membershipType` = ?,`membershipStatus` = ?,`notificationsAllowed` = ? WHERE `groupId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Group value) {
                // Parameters 1 to 14 are the SET values and 15 is the WHERE groupId. A Group with
                // groupId 7 binds 7 at both 1 and 15, so row 7 is rewritten in place.
                bindGroup(stmt, value);
                if (value.getGroupId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getGroupId());
                }
            }
        };
    }

    /**
     * The order here must match both column lists above, because parameter n fills the nth column
     * named in each statement.
     */
    private static void bindGroup(SupportSQLiteStatement stmt, Group value) {
        if (value.getGroupId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getGroupId());
        }
        bindString(stmt, 2, value.getType());
        bindString(stmt, 3, value.getName());
        bindString(stmt, 4, value.getDescription());
        bindString(stmt, 5, value.getImageUrl());
        // messagesAllowed is a nullable Boolean stored as an integer: true becomes 1, false
        // becomes 0 and null stays NULL. findById reads a NULL back as null, not as false.
        final Integer _tmp = value.getMessagesAllowed() == null ? null : (value.getMessagesAllowed() ? 1 : 0);
        if (_tmp == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, _tmp);
        }
        bindString(stmt, 7, value.getCountry());
        bindString(stmt, 8, value.getLanguage());
        if (value.getJoinedUsersCount() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, value.getJoinedUsersCount());
        }
        // lastTimeOpened, unread and notificationsAllowed are bound with no null check, so their
        // getters must give non-null values. For example, unread true is stored as 1.
        stmt.bindLong(10, value.getLastTimeOpened());
        stmt.bindLong(11, value.getUnread() ? 1 : 0);
        bindString(stmt, 12, value.getMembershipType());
        bindString(stmt, 13, value.getMembershipStatus());
        stmt.bindLong(14, value.getNotificationsAllowed() ? 1 : 0);
    }

    /**
     * Binds SQL NULL for a null value, so bindString is only ever given non-null text.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * The insert commits only once setTransactionSuccessful has run. If the insert throws,
     * endTransaction rolls it back.
     */
    @Override
    public void save(final Group group) {
        // Room throws here when this blocking call is made from inside a suspending transaction's
        // coroutine context.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGroup.insert(group);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Takes the same path as save: one REPLACE insert of a single Group in its own transaction.
     */
    @Override
    public void saveGroup(final Group group) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGroup.insert(group);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Group group) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, and that count is dropped here. A count
            // of zero means no row had this groupId.
            __updateAdapterOfGroup.handle(group);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Group findById(final int groupId) {
        final String _sql = "SELECT * FROM `groups` WHERE `groupId` = ?";
        // Acquires a pooled query with one argument slot. The query must be released after use,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, groupId);
        __db.assertNotSuspendingTransaction();
        // Runs the query with no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so their order in the table doesn't matter. A missing
            // column throws.
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfMessagesAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "messagesAllowed");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfJoinedUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "joinedUsersCount");
            final int _cursorIndexOfLastTimeOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeOpened");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            final int _cursorIndexOfMembershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipType");
            final int _cursorIndexOfMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipStatus");
            final int _cursorIndexOfNotificationsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsAllowed");
            final Group _result;
            // Only the first row is read. When no row matches, the result is null.
            if (_cursor.moveToFirst()) {
                _result = new Group();
                _result.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getInt(_cursorIndexOfGroupId));
                _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                _result.setImageUrl(_cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl));
                // A stored 0 reads as false, any other number as true, and NULL as null.
                _result.setMessagesAllowed(_cursor.isNull(_cursorIndexOfMessagesAllowed) ? null : _cursor.getInt(_cursorIndexOfMessagesAllowed) != 0);
                _result.setCountry(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry));
                _result.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
                _result.setJoinedUsersCount(_cursor.isNull(_cursorIndexOfJoinedUsersCount) ? null : _cursor.getInt(_cursorIndexOfJoinedUsersCount));
                _result.setLastTimeOpened(_cursor.getLong(_cursorIndexOfLastTimeOpened));
                // unread and notificationsAllowed are read without an isNull check. This matches
                // bindGroup, which always writes them as 0 or 1.
                _result.setUnread(_cursor.getInt(_cursorIndexOfUnread) != 0);
                _result.setMembershipType(_cursor.isNull(_cursorIndexOfMembershipType) ? null : _cursor.getString(_cursorIndexOfMembershipType));
                _result.setMembershipStatus(_cursor.isNull(_cursorIndexOfMembershipStatus) ? null : _cursor.getString(_cursorIndexOfMembershipStatus));
                _result.setNotificationsAllowed(_cursor.getInt(_cursorIndexOfNotificationsAllowed) != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
