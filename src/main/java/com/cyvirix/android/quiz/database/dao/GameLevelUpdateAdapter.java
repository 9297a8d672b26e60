/*
 * Binds a GameLevel into an UPDATE that rewrites all seven columns of the row whose level matches.
 * updateGameLevel uses it through handle, inside its own transaction.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.cyvirix.android.quiz.database.entity.GameLevel;

final class GameLevelUpdateAdapter extends EntityDeletionOrUpdateAdapter<GameLevel> {
    GameLevelUpdateAdapter(GameLevelDaoImpl dao, RoomDatabase database) {

        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GameLevel value) {
        GameLevel gameLevel = value;
        // Slots 1 to 7 match the SET list and mirror the insert adapter, including 1 or 0 for each
        // flag.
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
        statement.bindLong(5, (long) (gameLevel.isOpened() ? 1 : 0));
        statement.bindLong(6, (long) (gameLevel.isFinished() ? 1 : 0));
        statement.bindLong(7, (long) (gameLevel.isAnswerCompleted() ? 1 : 0));
        // Primary key for the WHERE clause
        if (gameLevel.getLevel() == null) {
            // The level is both a column value and the key. A level "5" binds "5" to slots 1 and
            // 8, so the row keyed "5" is rewritten in place, and a null level matches no row.
            statement.bindNull(8);
        } else {
            statement.bindString(8, gameLevel.getLevel());
        }
    }

    @Override
    public final String createQuery() {
        // When no row matches the WHERE, the statement changes nothing; it does not insert a new
        // row.
        return "UPDATE OR ABORT `GameLevel` SET `level` = ?,`imageUrl` = ?,`question` = ?,`correctAnswer` = ?,`isOpened` = ?,`isFinished` = ?,`isAnswerCompleted` = ? WHERE `level` = ?";
    }
}
