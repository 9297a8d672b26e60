/*
 * Binds a GameCharacter into an insert of a GameLevelCharacter row, with the base adapter calling
 * bind once for each entity in the list that GameLevelDaoImpl passes.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.cyvirix.android.quiz.database.entity.GameCharacter;

final class GameLevelCharacterInsertionAdapter extends EntityInsertionAdapter<GameCharacter> {
    GameLevelCharacterInsertionAdapter(GameLevelDaoImpl dao, RoomDatabase database) {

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
        // The column list in createQuery decides the mapping: getSymbol fills gameLevelId and
        // getName fills character, which is how GameLevelCharacterQuery reads them back.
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
        // isSelected and isUsed are stored as 1 or 0 in isAddedToAnswer and isFromAnswer.
        statement.bindLong(4, (long) (gameCharacter.isSelected() ? 1 : 0));
        statement.bindLong(5, (long) (gameCharacter.isUsed() ? 1 : 0));
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `GameLevelCharacter`(`id`,`gameLevelId`,`character`,`isAddedToAnswer`,`isFromAnswer`) VALUES (?,?,?,?,?)";
    }
}
