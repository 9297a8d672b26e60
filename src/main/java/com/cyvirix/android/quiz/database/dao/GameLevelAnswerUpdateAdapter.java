/*
 * Binds a GameLevelAnswer into an UPDATE that overwrites every column of the row whose id equals
 * the entity's id. GameLevelDaoImpl passes a list to handleMultiple inside one transaction, and
 * the base adapter calls bind once per entity before running the statement.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;

final class GameLevelAnswerUpdateAdapter extends EntityDeletionOrUpdateAdapter<GameLevelAnswer> {
    GameLevelAnswerUpdateAdapter(GameLevelDaoImpl dao, RoomDatabase database) {

        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GameLevelAnswer value) {
        GameLevelAnswer gameLevelAnswer = value;
        // Slots 1 to 10 follow the SET list in createQuery in the same column order as the insert
        // adapter, with null strings bound as SQL NULL.
        if (gameLevelAnswer.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLevelAnswer.getId());
        }
        if (gameLevelAnswer.getLetter() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, gameLevelAnswer.getLetter());
        }
        if (gameLevelAnswer.getText() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, gameLevelAnswer.getText());
        }
        statement.bindLong(4, gameLevelAnswer.getCount());
        statement.bindLong(5, gameLevelAnswer.getIndex());
        statement.bindLong(6, (long) (gameLevelAnswer.isSelected() ? 1 : 0));
        statement.bindLong(7, (long) (gameLevelAnswer.isRevealed() ? 1 : 0));
        if (gameLevelAnswer.getLevelId() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, gameLevelAnswer.getLevelId());
        }
        statement.bindLong(9, (long) (gameLevelAnswer.isCorrect() ? 1 : 0));
        if (gameLevelAnswer.getHint() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, gameLevelAnswer.getHint());
        }
        // Primary key for the WHERE clause
        if (gameLevelAnswer.getId() == null) {
            // The id is bound twice: slot 1 rewrites it to the same value and slot 11 selects the
            // row. For an answer with id "a1", both slots get "a1", and if no row has that id
            // nothing changes. A null id matches no row, because = never matches NULL.
            statement.bindNull(11);
        } else {
            statement.bindString(11, gameLevelAnswer.getId());
        }
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `GameLevelAnswer` SET `id` = ?,`correctChar` = ?,`currentChar` = ?,`charAdapterPosition` = ?,`position` = ?,`isFromHint` = ?,`isAdded` = ?,`gameLevelId` = ?,`isRestored` = ?,`charId` = ? WHERE `id` = ?";
    }
}
