/*
 * Writes one GameLevelAnswer row per entity on Room's insert path. The base adapter prepares the
 * statement from createQuery and calls bind for each entity, which fills the ten placeholders in
 * the order the SQL lists its columns. GameLevelDaoImpl keeps one instance and calls insert on it
 * inside a transaction.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;

final class GameLevelAnswerInsertionAdapter extends EntityInsertionAdapter<GameLevelAnswer> {
    GameLevelAnswerInsertionAdapter(GameLevelDaoImpl dao, RoomDatabase database) {

        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GameLevelAnswer value) {
        GameLevelAnswer gameLevelAnswer = value;
        // Placeholders are 1-based and follow the column list in createQuery, so slot 1 is id, 2
        // is correctChar (from getLetter) and 3 is currentChar (from getText). A null string is
        // bound as SQL NULL instead of being passed to bindString.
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
        // Booleans are stored as 1 or 0, the form GameLevelAnswerQuery reads back with != 0.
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
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint failure throw, and the calling DAO method lets that escape
        // so its transaction rolls back.
        return "INSERT OR ABORT INTO `GameLevelAnswer`(`id`,`correctChar`,`currentChar`,`charAdapterPosition`,`position`,`isFromHint`,`isAdded`,`gameLevelId`,`isRestored`,`charId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
