/*
 * Inserts link rows that pair a game level id with a character id. loadGameLevelCharacters returns
 * only characters that have such a row for the requested level.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.cyvirix.android.quiz.database.relation.GameLevelCharacterLink;

final class GameLevelCharacterJoinInsertionAdapter extends EntityInsertionAdapter<GameLevelCharacterLink> {
    GameLevelCharacterJoinInsertionAdapter(GameLevelDaoImpl dao, RoomDatabase database) {

        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GameLevelCharacterLink value) {
        GameLevelCharacterLink gameLevelCharacterLink = value;
        // Slot 1 is gameLevelId and slot 2 is gameLevelCharacterId, as in createQuery. Nulls
        // become SQL NULL, which the join's = comparison never matches.
        if (gameLevelCharacterLink.getGameLevelId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLevelCharacterLink.getGameLevelId());
        }
        if (gameLevelCharacterLink.getGameLevelCharacterId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, gameLevelCharacterLink.getGameLevelCharacterId());
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT turns a constraint failure into an exception, which rolls back the caller's
        // transaction.
        return "INSERT OR ABORT INTO `GameLevelCharacterJoin`(`gameLevelId`,`gameLevelCharacterId`) VALUES (?,?)";
    }
}
