/*
 * Supplies the schema steps that RoomOpenHelper runs when it creates, opens or checks the database
 * file. createAllTables builds three keyed tables, two join tables whose foreign keys cascade on
 * delete, their indexes, and a master row holding the schema identity string. onOpen attaches the
 * open connection to the AppDb_Impl held in appDb, turns on foreign-key enforcement, starts
 * invalidation tracking and then runs registered callbacks. validateMigration rebuilds the
 * expected description of every table and compares it with what the file holds, stopping at the
 * first difference.
 */
package com.cyvirix.android.quiz.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

final class AppDbOpenDelegate extends RoomOpenHelper.Delegate {

    /**
     * Set once in the constructor. Its protected state, reached through the package-level
     * accessors, is filled in here, and its callbacks are run from here.
     */
    private AppDb_Impl appDb;

    /**
     * The version goes to the superclass; AppDb_Impl passes 1, matching the version on AppDb.
     */
    AppDbOpenDelegate(final AppDb_Impl appDb, int version) {
        super(version);
        this.appDb = appDb;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by the text column level. The INTEGER NOT NULL columns must always get a value,
        // while the other TEXT columns accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameLevel` (`level` TEXT NOT NULL, `imageUrl` TEXT, `question` TEXT, `correctAnswer` TEXT, `isOpened` INTEGER NOT NULL, `isFinished` INTEGER NOT NULL, `isAnswerCompleted` INTEGER NOT NULL, PRIMARY KEY(`level`))");
        // A separate, non-unique index on the same column that already forms the primary key.
        _db.execSQL("CREATE  INDEX `index_GameLevel_level` ON `GameLevel` (`level`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameLevelAnswer` (`id` TEXT NOT NULL, `correctChar` TEXT, `currentChar` TEXT, `charAdapterPosition` INTEGER NOT NULL, `position` INTEGER NOT NULL, `isFromHint` INTEGER NOT NULL, `isAdded` INTEGER NOT NULL, `gameLevelId` TEXT, `isRestored` INTEGER NOT NULL, `charId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_GameLevelAnswer_id` ON `GameLevelAnswer` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameLevelCharacter` (`id` TEXT NOT NULL, `gameLevelId` TEXT, `character` TEXT, `isAddedToAnswer` INTEGER NOT NULL, `isFromAnswer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_GameLevelCharacter_id` ON `GameLevelCharacter` (`id`)");
        // The composite key stops the same level and answer pair from being stored twice. For
        // example, deleting the GameLevel row with level "1" removes every join row whose
        // gameLevelId is "1", but it leaves the GameLevelAnswer rows in place. The cascade only
        // fires once onOpen has enabled foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameLevelAnswerJoin` (`gameLevelId` TEXT NOT NULL, `gameLevelAnswerId` TEXT NOT NULL, PRIMARY KEY(`gameLevelId`, `gameLevelAnswerId`), FOREIGN KEY(`gameLevelId`) REFERENCES `GameLevel`(`level`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`gameLevelAnswerId`) REFERENCES `GameLevelAnswer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_GameLevelAnswerJoin_gameLevelId` ON `GameLevelAnswerJoin` (`gameLevelId`)");
        _db.execSQL("CREATE  INDEX `index_GameLevelAnswerJoin_gameLevelAnswerId` ON `GameLevelAnswerJoin` (`gameLevelAnswerId`)");
        // Same shape as the answer join table, pairing a level with GameLevelCharacter ids and
        // cascading deletes from either side.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameLevelCharacterJoin` (`gameLevelId` TEXT NOT NULL, `gameLevelCharacterId` TEXT NOT NULL, PRIMARY KEY(`gameLevelId`, `gameLevelCharacterId`), FOREIGN KEY(`gameLevelId`) REFERENCES `GameLevel`(`level`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`gameLevelCharacterId`) REFERENCES `GameLevelCharacter`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_GameLevelCharacterJoin_gameLevelId` ON `GameLevelCharacterJoin` (`gameLevelId`)");
        _db.execSQL("CREATE  INDEX `index_GameLevelCharacterJoin_gameLevelCharacterId` ON `GameLevelCharacterJoin` (`gameLevelCharacterId`)");
        // The row with id 42 holds the same identity string that AppDb_Impl passes to
        // RoomOpenHelper. INSERT OR REPLACE keeps a single row on repeated runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c4c563985cfe83415b430aa812cffd57\")");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `GameLevel`");
        _db.execSQL("DROP TABLE IF EXISTS `GameLevelAnswer`");
        _db.execSQL("DROP TABLE IF EXISTS `GameLevelCharacter`");
        _db.execSQL("DROP TABLE IF EXISTS `GameLevelAnswerJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `GameLevelCharacterJoin`");
    }

    @Override
    protected final void onCreate(SupportSQLiteDatabase _db) {
        // The callback list may be null when none were registered. Its size is read once, before
        // the loop.
        if (appDb.getCallbacks() != null) {
            final int _size = appDb.getCallbacks().size();

            for (int _i = 0; _i < _size; _i++) {
                appDb.getCallbacks().get(_i).onCreate(_db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // Must come first so the database object and every later callback see this open
        // connection.
        appDb.setDatabase(_db);
        // SQLite enforces foreign keys only per connection and only when asked. Without this,
        // deletes would not cascade into the two join tables.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts tracking changes on the five tables named in
        // AppDb_Impl.createInvalidationTracker, using this connection.
        appDb.internalInitInvalidationTracker(_db);

        // User callbacks run last, after enforcement and tracking are in place.
        if (appDb.getCallbacks() != null) {
            final int _size = appDb.getCallbacks().size();

            for (int _i = 0; _i < _size; _i++) {
                appDb.getCallbacks().get(_i).onOpen(_db);
            }
        }
    }

    @Override
    protected final void validateMigration(SupportSQLiteDatabase _db) {

        final HashMap<String, TableInfo.Column> _gameLevelColumnsGameLevel = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, declared type, not-null flag and position in the primary key,
        // where 0 means not a key column. Here level is TEXT, NOT NULL and the first key column,
        // as in the CREATE TABLE statement.
        _gameLevelColumnsGameLevel.put("level", new TableInfo.Column("level", "TEXT", true, 1));
        _gameLevelColumnsGameLevel.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _gameLevelColumnsGameLevel.put("question", new TableInfo.Column("question", "TEXT", false, 0));
        _gameLevelColumnsGameLevel.put("correctAnswer", new TableInfo.Column("correctAnswer", "TEXT", false, 0));
        _gameLevelColumnsGameLevel.put("isOpened", new TableInfo.Column("isOpened", "INTEGER", true, 0));
        _gameLevelColumnsGameLevel.put("isFinished", new TableInfo.Column("isFinished", "INTEGER", true, 0));
        _gameLevelColumnsGameLevel.put("isAnswerCompleted", new TableInfo.Column("isAnswerCompleted", "INTEGER", true, 0));
        // GameLevel declares no foreign keys, so the expected set stays empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameLevel = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique, matching the plain CREATE INDEX used in
        // createAllTables.
        _indicesGameLevel.add(new TableInfo.Index("index_GameLevel_level", false, Arrays.asList("level")));
        final TableInfo _infoGameLevel = new TableInfo("GameLevel", _gameLevelColumnsGameLevel, _foreignKeysGameLevel, _indicesGameLevel);
        final TableInfo _existingGameLevel = TableInfo.read(_db, "GameLevel");
        if (! _infoGameLevel.equals(_existingGameLevel)) {
            throw new IllegalStateException("Migration didn't properly handle GameLevel(com.cyvirix.android.quiz.database.entity.GameLevel).\n"
                    + " Expected:\n" + _infoGameLevel + "\n"
                    + " Found:\n" + _existingGameLevel);
        }

        // The capacity of 10 equals the number of columns checked for GameLevelAnswer.
        final HashMap<String, TableInfo.Column> _gameLevelAnswerColumnsGameLevelAnswer = new HashMap<String, TableInfo.Column>(10);
        _gameLevelAnswerColumnsGameLevelAnswer.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _gameLevelAnswerColumnsGameLevelAnswer.put("correctChar", new TableInfo.Column("correctChar", "TEXT", false, 0));
        _gameLevelAnswerColumnsGameLevelAnswer.put("currentChar", new TableInfo.Column("currentChar", "TEXT", false, 0));
        _gameLevelAnswerColumnsGameLevelAnswer.put("charAdapterPosition", new TableInfo.Column("charAdapterPosition", "INTEGER", true, 0));
        _gameLevelAnswerColumnsGameLevelAnswer.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _gameLevelAnswerColumnsGameLevelAnswer.put("isFromHint", new TableInfo.Column("isFromHint", "INTEGER", true, 0));
        _gameLevelAnswerColumnsGameLevelAnswer.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0));
        _gameLevelAnswerColumnsGameLevelAnswer.put("gameLevelId", new TableInfo.Column("gameLevelId", "TEXT", false, 0));
        _gameLevelAnswerColumnsGameLevelAnswer.put("isRestored", new TableInfo.Column("isRestored", "INTEGER", true, 0));
        _gameLevelAnswerColumnsGameLevelAnswer.put("charId", new TableInfo.Column("charId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameLevelAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameLevelAnswer = new HashSet<TableInfo.Index>(1);
        _indicesGameLevelAnswer.add(new TableInfo.Index("index_GameLevelAnswer_id", false, Arrays.asList("id")));
        final TableInfo _infoGameLevelAnswer = new TableInfo("GameLevelAnswer", _gameLevelAnswerColumnsGameLevelAnswer, _foreignKeysGameLevelAnswer, _indicesGameLevelAnswer);
        final TableInfo _existingGameLevelAnswer = TableInfo.read(_db, "GameLevelAnswer");
        if (! _infoGameLevelAnswer.equals(_existingGameLevelAnswer)) {
            throw new IllegalStateException("Migration didn't properly handle GameLevelAnswer(com.cyvirix.android.quiz.database.entity.GameLevelAnswer).\n"
                    + " Expected:\n" + _infoGameLevelAnswer + "\n"
                    + " Found:\n" + _existingGameLevelAnswer);
        }

        final HashMap<String, TableInfo.Column> _gameLevelCharacterColumnsGameLevelCharacter = new HashMap<String, TableInfo.Column>(5);
        _gameLevelCharacterColumnsGameLevelCharacter.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _gameLevelCharacterColumnsGameLevelCharacter.put("gameLevelId", new TableInfo.Column("gameLevelId", "TEXT", false, 0));
        _gameLevelCharacterColumnsGameLevelCharacter.put("character", new TableInfo.Column("character", "TEXT", false, 0));
        _gameLevelCharacterColumnsGameLevelCharacter.put("isAddedToAnswer", new TableInfo.Column("isAddedToAnswer", "INTEGER", true, 0));
        _gameLevelCharacterColumnsGameLevelCharacter.put("isFromAnswer", new TableInfo.Column("isFromAnswer", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameLevelCharacter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameLevelCharacter = new HashSet<TableInfo.Index>(1);
        _indicesGameLevelCharacter.add(new TableInfo.Index("index_GameLevelCharacter_id", false, Arrays.asList("id")));
        final TableInfo _infoGameLevelCharacter = new TableInfo("GameLevelCharacter", _gameLevelCharacterColumnsGameLevelCharacter, _foreignKeysGameLevelCharacter, _indicesGameLevelCharacter);
        final TableInfo _existingGameLevelCharacter = TableInfo.read(_db, "GameLevelCharacter");
        if (! _infoGameLevelCharacter.equals(_existingGameLevelCharacter)) {
            throw new IllegalStateException("Migration didn't properly handle GameLevelCharacter(com.cyvirix.android.quiz.database.entity.GameLevelCharacter).\n"
                    + " Expected:\n" + _infoGameLevelCharacter + "\n"
                    + " Found:\n" + _existingGameLevelCharacter);
        }

        final HashMap<String, TableInfo.Column> _gameLevelAnswerJoinColumnsGameLevelAnswerJoin = new HashMap<String, TableInfo.Column>(2);
        // Key positions 1 and 2 follow the order of PRIMARY KEY(gameLevelId, gameLevelAnswerId),
        // so swapping them would fail the comparison.
        _gameLevelAnswerJoinColumnsGameLevelAnswerJoin.put("gameLevelId", new TableInfo.Column("gameLevelId", "TEXT", true, 1));
        _gameLevelAnswerJoinColumnsGameLevelAnswerJoin.put("gameLevelAnswerId", new TableInfo.Column("gameLevelAnswerId", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameLevelAnswerJoin = new HashSet<TableInfo.ForeignKey>(2);
        // The arguments are referenced table, on-delete action, on-update action, local columns
        // and referenced columns. They must mirror ON DELETE CASCADE and ON UPDATE NO ACTION in
        // the DDL.
        _foreignKeysGameLevelAnswerJoin.add(new TableInfo.ForeignKey("GameLevel", "CASCADE", "NO ACTION",Arrays.asList("gameLevelId"), Arrays.asList("level")));
        _foreignKeysGameLevelAnswerJoin.add(new TableInfo.ForeignKey("GameLevelAnswer", "CASCADE", "NO ACTION",Arrays.asList("gameLevelAnswerId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGameLevelAnswerJoin = new HashSet<TableInfo.Index>(2);
        _indicesGameLevelAnswerJoin.add(new TableInfo.Index("index_GameLevelAnswerJoin_gameLevelId", false, Arrays.asList("gameLevelId")));
        _indicesGameLevelAnswerJoin.add(new TableInfo.Index("index_GameLevelAnswerJoin_gameLevelAnswerId", false, Arrays.asList("gameLevelAnswerId")));
        final TableInfo _infoGameLevelAnswerJoin = new TableInfo("GameLevelAnswerJoin", _gameLevelAnswerJoinColumnsGameLevelAnswerJoin, _foreignKeysGameLevelAnswerJoin, _indicesGameLevelAnswerJoin);
        final TableInfo _existingGameLevelAnswerJoin = TableInfo.read(_db, "GameLevelAnswerJoin");
        if (! _infoGameLevelAnswerJoin.equals(_existingGameLevelAnswerJoin)) {
            throw new IllegalStateException("Migration didn't properly handle GameLevelAnswerJoin(com.cyvirix.android.quiz.database.joins.GameLevelAnswerJoin).\n"
                    + " Expected:\n" + _infoGameLevelAnswerJoin + "\n"
                    + " Found:\n" + _existingGameLevelAnswerJoin);
        }

        final HashMap<String, TableInfo.Column> _gameLevelCharacterJoinColumnsGameLevelCharacterJoin = new HashMap<String, TableInfo.Column>(2);
        _gameLevelCharacterJoinColumnsGameLevelCharacterJoin.put("gameLevelId", new TableInfo.Column("gameLevelId", "TEXT", true, 1));
        _gameLevelCharacterJoinColumnsGameLevelCharacterJoin.put("gameLevelCharacterId", new TableInfo.Column("gameLevelCharacterId", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameLevelCharacterJoin = new HashSet<TableInfo.ForeignKey>(2);
        // Same rule as for the answer join table: each foreign key must match its DDL clause
        // exactly for equals to pass.
        _foreignKeysGameLevelCharacterJoin.add(new TableInfo.ForeignKey("GameLevel", "CASCADE", "NO ACTION",Arrays.asList("gameLevelId"), Arrays.asList("level")));
        _foreignKeysGameLevelCharacterJoin.add(new TableInfo.ForeignKey("GameLevelCharacter", "CASCADE", "NO ACTION",Arrays.asList("gameLevelCharacterId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGameLevelCharacterJoin = new HashSet<TableInfo.Index>(2);
        _indicesGameLevelCharacterJoin.add(new TableInfo.Index("index_GameLevelCharacterJoin_gameLevelId", false, Arrays.asList("gameLevelId")));
        _indicesGameLevelCharacterJoin.add(new TableInfo.Index("index_GameLevelCharacterJoin_gameLevelCharacterId", false, Arrays.asList("gameLevelCharacterId")));
        final TableInfo _infoGameLevelCharacterJoin = new TableInfo("GameLevelCharacterJoin", _gameLevelCharacterJoinColumnsGameLevelCharacterJoin, _foreignKeysGameLevelCharacterJoin, _indicesGameLevelCharacterJoin);
        final TableInfo _existingGameLevelCharacterJoin = TableInfo.read(_db, "GameLevelCharacterJoin");
        if (! _infoGameLevelCharacterJoin.equals(_existingGameLevelCharacterJoin)) {
            throw new IllegalStateException("Migration didn't properly handle GameLevelCharacterJoin(com.cyvirix.android.quiz.database.joins.GameLevelCharacterJoin).\n"
                    + " Expected:\n" + _infoGameLevelCharacterJoin + "\n"
                    + " Found:\n" + _existingGameLevelCharacterJoin);
        }
    }
}
