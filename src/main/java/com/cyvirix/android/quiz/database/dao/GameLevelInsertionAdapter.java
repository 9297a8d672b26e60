/*
 * Binds a GameLevel into a seven-column insert, with the base adapter calling bind once for each
 * level in the list that insertGameLevels passes.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.cyvirix.android.quiz.database.entity.GameLevel;

final class GameLevelInsertionAdapter extends EntityInsertionAdapter<GameLevel> {
    GameLevelInsertionAdapter(GameLevelDaoImpl dao, RoomDatabase database) {

        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GameLevel value) {
        GameLevel gameLevel = value;
        // Slots follow the column list in createQuery, and the four string fields become SQL NULL
        // when they are null.
        if (gameLevel.getLevel() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLevel.getLevel());
        }
        if (gameLevel.getImageUrl() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, gameLevel.getImageUrl());
        }
        if (gameLevel.getQuestion() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, gameLevel.getQuestion());
        }
        if (gameLevel.getCorrectAnswer() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, gameLevel.getCorrectAnswer());
        }
        // The three flags are stored as 1 or 0.
        statement.bindLong(5, (long) (gameLevel.isOpened() ? 1 : 0));
        statement.bindLong(6, (long) (gameLevel.isFinished() ? 1 : 0));
        statement.bindLong(7, (long) (gameLevel.isAnswerCompleted() ? 1 : 0));
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint failure throw out of insert, so insertGameLevels rolls back
        // the whole list.
        return "INSERT OR ABORT INTO `GameLevel`(`level`,`imageUrl`,`question`,`correctAnswer`,`isOpened`,`isFinished`,`isAnswerCompleted`) VALUES (?,?,?,?,?,?,?)";
    }
}
