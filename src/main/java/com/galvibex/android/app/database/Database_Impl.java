/*
 * Backs the app's Room database with ten SQLite tables. It builds the schema, checks it after
 * migrations, wires up change tracking and hands out DAO objects. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates the tables, and installs it as the
 * callback of the SQLite helper that the configuration's factory builds, so that helper calls it
 * on create, upgrade and open. On open, the delegate records the connection and prepares the
 * invalidation tracker, whose table list mirrors the created tables. Each DAO getter lazily builds
 * one implementation bound to this object and caches it in a volatile field, and clearAllTables
 * empties every table in one transaction.
 */
package com.galvibex.android.app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.galvibex.android.app.database.dao.CategoryDao;
import com.galvibex.android.app.database.dao.ContinuePlayingGameDao;
import com.galvibex.android.app.database.dao.ContinuePlayingGameDaoImpl;
import com.galvibex.android.app.database.dao.CoverDao;
import com.galvibex.android.app.database.dao.CoverDaoImpl;
import com.galvibex.android.app.database.dao.GameDao;
import com.galvibex.android.app.database.dao.GameDaoImpl;
import com.galvibex.android.app.database.dao.GenreDao;
import com.galvibex.android.app.database.dao.GenreDaoImpl;
import com.galvibex.android.app.database.dao.GenreGameJoinerDaoImpl;
import com.galvibex.android.app.database.dao.GroupDao;
import com.galvibex.android.app.database.dao.GroupDao2;
import com.galvibex.android.app.database.dao.GroupDao3;
import com.galvibex.android.app.database.dao.GroupDaoImpl;
import com.galvibex.android.app.database.dao.LevelDao;
import com.galvibex.android.app.database.dao.LevelDaoImpl;
import com.galvibex.android.app.database.dao.SuggestedGameDaoImpl;
import com.galvibex.android.app.database.dao.TierDaoImpl;
import com.galvibex.android.app.database.dao.TrendingGameDao;
import com.galvibex.android.app.database.dao.TrendingGameDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Supplies the pieces Database leaves open: the open helper, the invalidation tracker, table
 * clearing and one getter per DAO. All of them share this object as the lock and as the database
 * the DAO implementations are built with.
 */
public class Database_Impl extends Database {

    /**
     * Each field caches the single DAO instance its getter hands out and stays null until the
     * first call. The fields are volatile so that the unlocked null check in a getter sees a fully
     * built instance published by another thread.
     */
    private volatile GameDao gameDao;
    private volatile GenreDao genreDao;
    /**
     * Holds the SuggestedGameDaoImpl that getGroupDao returns; the field name, its type and the
     * class stored in it differ, so follow the getter rather than the name.
     */
    private volatile GroupDao suggestedGameDao;
    private volatile GroupDao3 groupDao;
    private volatile LevelDao levelDao;
    private volatile CategoryDao tierDao;
    private volatile GroupDao2 coverDao;
    private volatile TrendingGameDao trendingGameDao;
    private volatile ContinuePlayingGameDao continuePlayingGameDao;
    /**
     * Holds the GenreGameJoinerDaoImpl returned by getCoverDao.
     */
    private volatile CoverDao genreGameJoinerDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(10) sets the schema version to 10. RoomOpenHelper compares the value stored in
        // room_master_table with the first identity string passed after this delegate, also
        // accepting the second, and throws when neither matches. The value inserted by
        // createAllTables is the same as that first string.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // CREATE TABLE IF NOT EXISTS makes each statement do nothing for a table that
                // already exists, so a rerun does not fail, but it also never adds or changes
                // columns of an existing table. In games, id has no AUTOINCREMENT, so callers
                // supply the ids. The INTEGER NOT NULL columns reject null, while every TEXT
                // column and myRank accept it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `games` (`id` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `gamepadId` INTEGER NOT NULL, `image` TEXT, `thumb` TEXT, `gamePlays` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `socialsImage` TEXT, `url` TEXT, `iLike` INTEGER NOT NULL, `myTier` INTEGER NOT NULL, `myScore` INTEGER NOT NULL, `iHavePlayed` INTEGER NOT NULL, `tag` TEXT, `priceToOpen` INTEGER NOT NULL, `isAlreadyUnlocked` INTEGER NOT NULL, `openTime` TEXT, `searchedTime` INTEGER NOT NULL, `myRank` INTEGER, `isBattleReady` INTEGER NOT NULL, `isRandomPlaceholder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `genres` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `imageUrl` TEXT, `imageCoverUrl` TEXT, `iconUrl` TEXT, `totalGamesCount` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `translateKey` TEXT, PRIMARY KEY(`id`))");
                // The joiner rows get their own autoincrement id, and genreId and gameId carry
                // neither a unique constraint nor a foreign key. The same genre and game pair can
                // therefore be stored more than once, and ids are not checked against genres or
                // games.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `genre_games_joiner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `genreId` INTEGER NOT NULL, `gameId` INTEGER NOT NULL)");
                // Unlike the joiner, gameId here is nullable, and socialCount is the only NOT NULL
                // column besides id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `suggested_games` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `algorithm` TEXT, `socialType` TEXT, `socialCount` INTEGER NOT NULL, `gameId` INTEGER)");
                // trending_games and continue_playing_games each hold only a game id as their
                // primary key, so a given id appears at most once per table. How a second insert
                // of the same id is handled depends on the conflict strategy of the DAO doing the
                // insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `trending_games` (`gameId` INTEGER NOT NULL, PRIMARY KEY(`gameId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `continue_playing_games` (`gameId` INTEGER NOT NULL, PRIMARY KEY(`gameId`))");
                // groupId is a nullable single INTEGER primary key, which makes it an alias of
                // SQLite's rowid. A row inserted with a null groupId receives a newly assigned
                // rowid instead of being stored with null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`groupId` INTEGER, `type` TEXT, `name` TEXT, `description` TEXT, `imageUrl` TEXT, `messagesAllowed` INTEGER, `country` TEXT, `language` TEXT, `joinedUsersCount` INTEGER, `lastTimeOpened` INTEGER NOT NULL, `unread` INTEGER NOT NULL, `membershipType` TEXT, `membershipStatus` TEXT, `notificationsAllowed` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
                // title is the only TEXT column in the schema declared NOT NULL, and
                // validateMigration expects exactly that.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `levels` (`level` INTEGER NOT NULL, `minExperience` INTEGER NOT NULL, `title` TEXT NOT NULL, `oldLevel` INTEGER NOT NULL, `newLevel` INTEGER NOT NULL, PRIMARY KEY(`level`))");
                // tiers has an autoincrement id and no uniqueness on gameId, so one game can have
                // several tier rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tiers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `tier` INTEGER NOT NULL, `requiredScore` INTEGER NOT NULL, `expIncrease` INTEGER NOT NULL, `exp` INTEGER NOT NULL, `gameName` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `covers` (`id` INTEGER NOT NULL, `startLevel` INTEGER NOT NULL, `image` TEXT, `jsonUrl` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
                // room_master_table is created here, but dropAllTables and clearAllTables never
                // touch it, so the stored identity survives both.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Because id is the primary key and the same id is always written, INSERT OR
                // REPLACE overwrites one single row rather than adding rows, so the table holds
                // one identity value.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"adc604d6a6bb363c2e8db518471ec13d\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the ten data tables but not room_master_table. When RoomOpenHelper falls
                // back to rebuilding the schema, createAllTables then recreates the tables and its
                // INSERT OR REPLACE rewrites the identity row.
                _db.execSQL("DROP TABLE IF EXISTS `games`");
                _db.execSQL("DROP TABLE IF EXISTS `genres`");
                _db.execSQL("DROP TABLE IF EXISTS `genre_games_joiner`");
                _db.execSQL("DROP TABLE IF EXISTS `suggested_games`");
                _db.execSQL("DROP TABLE IF EXISTS `trending_games`");
                _db.execSQL("DROP TABLE IF EXISTS `continue_playing_games`");
                _db.execSQL("DROP TABLE IF EXISTS `groups`");
                _db.execSQL("DROP TABLE IF EXISTS `levels`");
                _db.execSQL("DROP TABLE IF EXISTS `tiers`");
                _db.execSQL("DROP TABLE IF EXISTS `covers`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is the list of callbacks registered on the database and may be null
                // when none were added. Each callback is handed the newly created database in the
                // order it was registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is prepared and before any callback
                // runs, so callbacks that query through this database already find an open
                // connection.
                mDatabase = _db;
                // Sets up invalidation tracking on this connection before user callbacks run, so
                // the callbacks see a database whose table changes are already being tracked.
                Database_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after migrations to prove the live schema matches what this code expects. For
            // each table in turn it builds the expected TableInfo, reads the actual one from
            // SQLite and compares them. The first mismatch throws IllegalStateException with both
            // descriptions, so tables later in the sequence are not checked. Returning normally
            // means every table matched.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The map's initial capacity equals the column count, here 22 for games.
                final HashMap<String, TableInfo.Column> _columnsGames = new HashMap<String, TableInfo.Column>(22);
                // Column takes name, type, not-null flag and position in the primary key, with 0
                // meaning not part of it. Worked example: `id` INTEGER NOT NULL with PRIMARY
                // KEY(`id`) becomes ("id", "INTEGER", true, 1), while the nullable `name` TEXT
                // becomes ("name", "TEXT", false, 0).
                _columnsGames.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsGames.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsGames.put("code", new TableInfo.Column("code", "TEXT", false, 0));
                _columnsGames.put("gamepadId", new TableInfo.Column("gamepadId", "INTEGER", true, 0));
                _columnsGames.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsGames.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0));
                _columnsGames.put("gamePlays", new TableInfo.Column("gamePlays", "INTEGER", true, 0));
                _columnsGames.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0));
                _columnsGames.put("socialsImage", new TableInfo.Column("socialsImage", "TEXT", false, 0));
                _columnsGames.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsGames.put("iLike", new TableInfo.Column("iLike", "INTEGER", true, 0));
                _columnsGames.put("myTier", new TableInfo.Column("myTier", "INTEGER", true, 0));
                _columnsGames.put("myScore", new TableInfo.Column("myScore", "INTEGER", true, 0));
                _columnsGames.put("iHavePlayed", new TableInfo.Column("iHavePlayed", "INTEGER", true, 0));
                _columnsGames.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
                _columnsGames.put("priceToOpen", new TableInfo.Column("priceToOpen", "INTEGER", true, 0));
                _columnsGames.put("isAlreadyUnlocked", new TableInfo.Column("isAlreadyUnlocked", "INTEGER", true, 0));
                _columnsGames.put("openTime", new TableInfo.Column("openTime", "TEXT", false, 0));
                _columnsGames.put("searchedTime", new TableInfo.Column("searchedTime", "INTEGER", true, 0));
                // myRank is the only INTEGER column of games declared without NOT NULL, so its
                // flag is false, matching the CREATE statement.
                _columnsGames.put("myRank", new TableInfo.Column("myRank", "INTEGER", false, 0));
                _columnsGames.put("isBattleReady", new TableInfo.Column("isBattleReady", "INTEGER", true, 0));
                _columnsGames.put("isRandomPlaceholder", new TableInfo.Column("isRandomPlaceholder", "INTEGER", true, 0));
                // The empty sets declare that games has no foreign keys and no indices, and
                // TableInfo's comparison takes these sets into account along with the columns.
                final HashSet<TableInfo.ForeignKey> _foreignKeysGames = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGames = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGames = new TableInfo("games", _columnsGames, _foreignKeysGames, _indicesGames);
                // TableInfo.read asks SQLite for the table's current columns, foreign keys and
                // indices. A table missing from the database reads back with no columns and so
                // fails the comparison.
                final TableInfo _existingGames = TableInfo.read(_db, "games");
                if (!_infoGames.equals(_existingGames)) {
                    throw new IllegalStateException("Migration didn't properly handle games(com.galvibex.android.app.model.NewGame).\n"
                            + " Expected:\n" + _infoGames + "\n"
                            + " Found:\n" + _existingGames);
                }
                final HashMap<String, TableInfo.Column> _columnsGenres = new HashMap<String, TableInfo.Column>(9);
                _columnsGenres.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsGenres.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsGenres.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsGenres.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
                _columnsGenres.put("imageCoverUrl", new TableInfo.Column("imageCoverUrl", "TEXT", false, 0));
                _columnsGenres.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
                _columnsGenres.put("totalGamesCount", new TableInfo.Column("totalGamesCount", "INTEGER", true, 0));
                _columnsGenres.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0));
                _columnsGenres.put("translateKey", new TableInfo.Column("translateKey", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGenres = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGenres = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGenres = new TableInfo("genres", _columnsGenres, _foreignKeysGenres, _indicesGenres);
                final TableInfo _existingGenres = TableInfo.read(_db, "genres");
                if (!_infoGenres.equals(_existingGenres)) {
                    throw new IllegalStateException("Migration didn't properly handle genres(com.galvibex.android.app.model.Genre).\n"
                            + " Expected:\n" + _infoGenres + "\n"
                            + " Found:\n" + _existingGenres);
                }
                final HashMap<String, TableInfo.Column> _columnsGenreGamesJoiner = new HashMap<String, TableInfo.Column>(3);
                // The AUTOINCREMENT on this id does not appear in the expected column, because a
                // Column records only name, type, not-null flag and key position. It therefore
                // compares like any NOT NULL integer key.
                _columnsGenreGamesJoiner.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsGenreGamesJoiner.put("genreId", new TableInfo.Column("genreId", "INTEGER", true, 0));
                _columnsGenreGamesJoiner.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGenreGamesJoiner = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGenreGamesJoiner = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGenreGamesJoiner = new TableInfo("genre_games_joiner", _columnsGenreGamesJoiner, _foreignKeysGenreGamesJoiner, _indicesGenreGamesJoiner);
                final TableInfo _existingGenreGamesJoiner = TableInfo.read(_db, "genre_games_joiner");
                if (!_infoGenreGamesJoiner.equals(_existingGenreGamesJoiner)) {
                    throw new IllegalStateException("Migration didn't properly handle genre_games_joiner(com.galvibex.android.app.database.joiner.GenreGameJoiner).\n"
                            + " Expected:\n" + _infoGenreGamesJoiner + "\n"
                            + " Found:\n" + _existingGenreGamesJoiner);
                }
                final HashMap<String, TableInfo.Column> _columnsSuggestedGames = new HashMap<String, TableInfo.Column>(5);
                _columnsSuggestedGames.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsSuggestedGames.put("algorithm", new TableInfo.Column("algorithm", "TEXT", false, 0));
                _columnsSuggestedGames.put("socialType", new TableInfo.Column("socialType", "TEXT", false, 0));
                _columnsSuggestedGames.put("socialCount", new TableInfo.Column("socialCount", "INTEGER", true, 0));
                // gameId is expected as nullable here (false), matching suggested_games'
                // definition and unlike the joiner's gameId.
                _columnsSuggestedGames.put("gameId", new TableInfo.Column("gameId", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestedGames = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSuggestedGames = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSuggestedGames = new TableInfo("suggested_games", _columnsSuggestedGames, _foreignKeysSuggestedGames, _indicesSuggestedGames);
                final TableInfo _existingSuggestedGames = TableInfo.read(_db, "suggested_games");
                if (!_infoSuggestedGames.equals(_existingSuggestedGames)) {
                    throw new IllegalStateException("Migration didn't properly handle suggested_games(com.galvibex.android.app.model.SuggestedGame).\n"
                            + " Expected:\n" + _infoSuggestedGames + "\n"
                            + " Found:\n" + _existingSuggestedGames);
                }
                final HashMap<String, TableInfo.Column> _columnsTrendingGames = new HashMap<String, TableInfo.Column>(1);
                // The one column of trending_games is expected as NOT NULL and first in the
                // primary key, matching PRIMARY KEY(`gameId`).
                _columnsTrendingGames.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrendingGames = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrendingGames = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrendingGames = new TableInfo("trending_games", _columnsTrendingGames, _foreignKeysTrendingGames, _indicesTrendingGames);
                final TableInfo _existingTrendingGames = TableInfo.read(_db, "trending_games");
                if (!_infoTrendingGames.equals(_existingTrendingGames)) {
                    throw new IllegalStateException("Migration didn't properly handle trending_games(com.galvibex.android.app.database.joiner.TrendingGame).\n"
                            + " Expected:\n" + _infoTrendingGames + "\n"
                            + " Found:\n" + _existingTrendingGames);
                }
                final HashMap<String, TableInfo.Column> _columnsContinuePlayingGames = new HashMap<String, TableInfo.Column>(1);
                // continue_playing_games has the same shape as trending_games, and each is checked
                // against its own table name.
                _columnsContinuePlayingGames.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContinuePlayingGames = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContinuePlayingGames = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContinuePlayingGames = new TableInfo("continue_playing_games", _columnsContinuePlayingGames, _foreignKeysContinuePlayingGames, _indicesContinuePlayingGames);
                final TableInfo _existingContinuePlayingGames = TableInfo.read(_db, "continue_playing_games");
                if (!_infoContinuePlayingGames.equals(_existingContinuePlayingGames)) {
                    throw new IllegalStateException("Migration didn't properly handle continue_playing_games(com.galvibex.android.app.database.joiner.ContinuePlayingGame).\n"
                            + " Expected:\n" + _infoContinuePlayingGames + "\n"
                            + " Found:\n" + _existingContinuePlayingGames);
                }
                final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(14);
                // groupId is expected nullable (false) yet first in the primary key (1), exactly
                // as the groups table declares it. Adding NOT NULL in the CREATE statement without
                // changing this flag would make validation fail.
                _columnsGroups.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 1));
                _columnsGroups.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsGroups.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsGroups.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
                _columnsGroups.put("messagesAllowed", new TableInfo.Column("messagesAllowed", "INTEGER", false, 0));
                _columnsGroups.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                _columnsGroups.put("language", new TableInfo.Column("language", "TEXT", false, 0));
                _columnsGroups.put("joinedUsersCount", new TableInfo.Column("joinedUsersCount", "INTEGER", false, 0));
                _columnsGroups.put("lastTimeOpened", new TableInfo.Column("lastTimeOpened", "INTEGER", true, 0));
                _columnsGroups.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0));
                _columnsGroups.put("membershipType", new TableInfo.Column("membershipType", "TEXT", false, 0));
                _columnsGroups.put("membershipStatus", new TableInfo.Column("membershipStatus", "TEXT", false, 0));
                _columnsGroups.put("notificationsAllowed", new TableInfo.Column("notificationsAllowed", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
                final TableInfo _existingGroups = TableInfo.read(_db, "groups");
                if (!_infoGroups.equals(_existingGroups)) {
                    throw new IllegalStateException("Migration didn't properly handle groups(com.galvibex.android.app.model.chat.Group).\n"
                            + " Expected:\n" + _infoGroups + "\n"
                            + " Found:\n" + _existingGroups);
                }
                final HashMap<String, TableInfo.Column> _columnsLevels = new HashMap<String, TableInfo.Column>(5);
                _columnsLevels.put("level", new TableInfo.Column("level", "INTEGER", true, 1));
                _columnsLevels.put("minExperience", new TableInfo.Column("minExperience", "INTEGER", true, 0));
                // The true flag here mirrors `title` TEXT NOT NULL, the one TEXT column expected
                // to be non-null.
                _columnsLevels.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                _columnsLevels.put("oldLevel", new TableInfo.Column("oldLevel", "INTEGER", true, 0));
                _columnsLevels.put("newLevel", new TableInfo.Column("newLevel", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLevels = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLevels = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLevels = new TableInfo("levels", _columnsLevels, _foreignKeysLevels, _indicesLevels);
                final TableInfo _existingLevels = TableInfo.read(_db, "levels");
                if (!_infoLevels.equals(_existingLevels)) {
                    throw new IllegalStateException("Migration didn't properly handle levels(com.galvibex.android.app.common.Level).\n"
                            + " Expected:\n" + _infoLevels + "\n"
                            + " Found:\n" + _existingLevels);
                }
                final HashMap<String, TableInfo.Column> _columnsTiers = new HashMap<String, TableInfo.Column>(7);
                // Worked example: `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL becomes ("id",
                // "INTEGER", true, 1), the same as a plain NOT NULL integer key.
                _columnsTiers.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTiers.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0));
                _columnsTiers.put("tier", new TableInfo.Column("tier", "INTEGER", true, 0));
                _columnsTiers.put("requiredScore", new TableInfo.Column("requiredScore", "INTEGER", true, 0));
                _columnsTiers.put("expIncrease", new TableInfo.Column("expIncrease", "INTEGER", true, 0));
                _columnsTiers.put("exp", new TableInfo.Column("exp", "INTEGER", true, 0));
                _columnsTiers.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTiers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTiers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTiers = new TableInfo("tiers", _columnsTiers, _foreignKeysTiers, _indicesTiers);
                final TableInfo _existingTiers = TableInfo.read(_db, "tiers");
                if (!_infoTiers.equals(_existingTiers)) {
                    throw new IllegalStateException("Migration didn't properly handle tiers(com.galvibex.android.app.model.Tier).\n"
                            + " Expected:\n" + _infoTiers + "\n"
                            + " Found:\n" + _existingTiers);
                }
                final HashMap<String, TableInfo.Column> _columnsCovers = new HashMap<String, TableInfo.Column>(5);
                _columnsCovers.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCovers.put("startLevel", new TableInfo.Column("startLevel", "INTEGER", true, 0));
                _columnsCovers.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsCovers.put("jsonUrl", new TableInfo.Column("jsonUrl", "TEXT", false, 0));
                _columnsCovers.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCovers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCovers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCovers = new TableInfo("covers", _columnsCovers, _foreignKeysCovers, _indicesCovers);
                final TableInfo _existingCovers = TableInfo.read(_db, "covers");
                // covers is the last table checked. If it matches, validateMigration returns
                // normally, which is its only success signal.
                if (!_infoCovers.equals(_existingCovers)) {
                    throw new IllegalStateException("Migration didn't properly handle covers(com.galvibex.android.app.model.Cover).\n"
                            + " Expected:\n" + _infoCovers + "\n"
                            + " Found:\n" + _existingCovers);
                }
            }
        }, "adc604d6a6bb363c2e8db518471ec13d", "670195b6572f654af83c5439b6084d40");
        // The SQLite helper is configured with the app context and the database name from the Room
        // configuration, and with the RoomOpenHelper built above as its callback. Create, upgrade
        // and open events therefore reach the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        // The factory supplied in the configuration decides which SQLite helper implementation is
        // used; this method only returns whatever helper that factory builds.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists the ten data tables for change tracking. A table created in createAllTables but
        // left out here would not notify observers when it changes.
        return new InvalidationTracker(this, "games","genres","genre_games_joiner","suggested_games","trending_games","continue_playing_games","groups","levels","tiers","covers");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries, since deleting and vacuuming every table can take long.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All ten deletes run in one transaction. If any of them throws,
            // setTransactionSuccessful is never reached and endTransaction rolls every table back,
            // so the clearing is all or nothing.
            super.beginTransaction();
            // Deletes rows but keeps the tables and room_master_table, so the schema and its
            // stored identity remain.
            _db.execSQL("DELETE FROM `games`");
            _db.execSQL("DELETE FROM `genres`");
            _db.execSQL("DELETE FROM `genre_games_joiner`");
            _db.execSQL("DELETE FROM `suggested_games`");
            _db.execSQL("DELETE FROM `trending_games`");
            _db.execSQL("DELETE FROM `continue_playing_games`");
            _db.execSQL("DELETE FROM `groups`");
            _db.execSQL("DELETE FROM `levels`");
            _db.execSQL("DELETE FROM `tiers`");
            _db.execSQL("DELETE FROM `covers`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even after a failed delete, and the steps
            // below run in both cases.
            super.endTransaction();
            // A FULL checkpoint copies write-ahead-log pages back into the main database file, and
            // the returned cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When clearAllTables was called inside an
            // outer transaction, endTransaction only closes the inner one, so the check skips
            // VACUUM instead of letting it fail.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns one GameDaoImpl per database object, built lazily with double-checked locking on the
     * volatile field.
     */
    @Override
    public GameDao getGameDao() {
        // The fast path reads the volatile field without taking the lock, so once the DAO exists
        // later calls do not synchronize.
        if (gameDao != null) {
            return gameDao;
        } else {
            synchronized(this) {
                // The second null check matters because two threads can both see null above. The
                // one that enters second finds the instance the first built and returns it instead
                // of creating another.
                if(gameDao == null) {
                    gameDao = new GameDaoImpl(this);
                }
                return gameDao;
            }
        }
    }

    /**
     * Same lazy pattern for a GenreDaoImpl cached in genreDao. The lock is this object for every
     * getter, so first calls to different getters briefly wait for each other.
     */
    @Override
    public GenreDao getGenreDao() {
        if (genreDao != null) {
            return genreDao;
        } else {
            synchronized(this) {
                if(genreDao == null) {
                    genreDao = new GenreDaoImpl(this);
                }
                return genreDao;
            }
        }
    }

    /**
     * Returns a SuggestedGameDaoImpl, typed as GroupDao and cached in suggestedGameDao. Repeated
     * calls return the same instance.
     */
    @Override
    public GroupDao getGroupDao() {
        if (suggestedGameDao != null) {
            return suggestedGameDao;
        } else {
            synchronized(this) {
                if(suggestedGameDao == null) {
                    suggestedGameDao = new SuggestedGameDaoImpl(this);
                }
                return suggestedGameDao;
            }
        }
    }

    /**
     * Returns a GroupDaoImpl, typed as GroupDao3 and cached in groupDao, built on first use.
     */
    @Override
    public GroupDao3 getMessageDao() {
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized(this) {
                if(groupDao == null) {
                    groupDao = new GroupDaoImpl(this);
                }
                return groupDao;
            }
        }
    }

    /**
     * Returns a LevelDaoImpl cached in levelDao. Like the other getters, it passes this database
     * to the implementation's constructor.
     */
    @Override
    public LevelDao getSettingsDao() {
        if (levelDao != null) {
            return levelDao;
        } else {
            synchronized(this) {
                if(levelDao == null) {
                    levelDao = new LevelDaoImpl(this);
                }
                return levelDao;
            }
        }
    }

    /**
     * Returns a TierDaoImpl, typed as CategoryDao and cached in tierDao.
     */
    @Override
    public CategoryDao getCategoryDao() {
        if (tierDao != null) {
            return tierDao;
        } else {
            synchronized(this) {
                if(tierDao == null) {
                    tierDao = new TierDaoImpl(this);
                }
                return tierDao;
            }
        }
    }

    /**
     * Returns a CoverDaoImpl, typed as GroupDao2 and cached in coverDao. This is a different
     * object from the one getCoverDao returns.
     */
    @Override
    public GroupDao2 getTierDao() {
        if (coverDao != null) {
            return coverDao;
        } else {
            synchronized(this) {
                if(coverDao == null) {
                    coverDao = new CoverDaoImpl(this);
                }
                return coverDao;
            }
        }
    }

    /**
     * Returns a TrendingGameDaoImpl cached in trendingGameDao, built once under this object's
     * lock.
     */
    @Override
    public TrendingGameDao getUserDao() {
        if (trendingGameDao != null) {
            return trendingGameDao;
        } else {
            synchronized(this) {
                if(trendingGameDao == null) {
                    trendingGameDao = new TrendingGameDaoImpl(this);
                }
                return trendingGameDao;
            }
        }
    }

    /**
     * Returns a ContinuePlayingGameDaoImpl cached in continuePlayingGameDao.
     */
    @Override
    public ContinuePlayingGameDao getProfileDao() {
        if (continuePlayingGameDao != null) {
            return continuePlayingGameDao;
        } else {
            synchronized(this) {
                if(continuePlayingGameDao == null) {
                    continuePlayingGameDao = new ContinuePlayingGameDaoImpl(this);
                }
                return continuePlayingGameDao;
            }
        }
    }

    /**
     * Returns a GenreGameJoinerDaoImpl, typed as CoverDao and cached in genreGameJoinerDao. It is
     * the last of the lazily built DAOs, all of which live as long as this database object.
     */
    @Override
    public CoverDao getCoverDao() {
        if (genreGameJoinerDao != null) {
            return genreGameJoinerDao;
        } else {
            synchronized(this) {
                if(genreGameJoinerDao == null) {
                    genreGameJoinerDao = new GenreGameJoinerDaoImpl(this);
                }
                return genreGameJoinerDao;
            }
        }
    }
}
