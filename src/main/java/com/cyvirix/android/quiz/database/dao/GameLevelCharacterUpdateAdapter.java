/*
 * Binds a GameCharacter into an UPDATE that rewrites all five columns of the GameLevelCharacter
 * row whose id matches. GameLevelDaoImpl runs handleMultiple over a list inside one transaction.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.cyvirix.android.quiz.database.entity.GameCharacter;

final class GameLevelCharacterUpdateAdapter extends EntityDeletionOrUpdateAdapter<GameCharacter> {
    GameLevelCharacterUpdateAdapter(GameLevelDaoImpl dao, RoomDatabase database) {

        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GameCharacter value) {
        GameCharacter gameCharacter = value;
        if (gameCharacter.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameCharacter.getId());
        }
        // Same mapping as the insert adapter: getSymbol goes to gameLevelId and getName goes to
        // character, with nulls bound as SQL NULL.
        if (gameCharacter.getSymbol() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, gameCharacter.getSymbol());
        }
        if (gameCharacter.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, gameCharacter.getName());
        }
        statement.bindLong(4, (long) (gameCharacter.isSelected() ? 1 : 0));
        statement.bindLong(5, (long) (gameCharacter.isUsed() ? 1 : 0));
        // Primary key for the WHERE clause
        if (gameCharacter.getId() == null) {
            // Slot 6 is the WHERE key. For example, a character with id "c7" binds "c7" to slots 1
            // and 6, and a null id updates no row, since = never matches NULL.
            statement.bindNull(6);
        } else {
            statement.bindString(6, gameCharacter.getId());
        }
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `GameLevelCharacter` SET `id` = ?,`gameLevelId` = ?,`character` = ?,`isAddedToAnswer` = ?,`isFromAnswer` = ? WHERE `id` = ?";
    }
}
