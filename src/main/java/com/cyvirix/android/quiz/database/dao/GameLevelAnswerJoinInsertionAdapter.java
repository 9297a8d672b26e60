/*
 * Inserts link rows that tie a game level id to an answer id, binding the two strings into the two
 * placeholders in order. loadGameLevelAnswers joins on these rows, so an answer without a link row
 * is never returned for a level.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.cyvirix.android.quiz.database.relation.GameLevelAnswerLink;

final class GameLevelAnswerJoinInsertionAdapter extends EntityInsertionAdapter<GameLevelAnswerLink> {
    GameLevelAnswerJoinInsertionAdapter(GameLevelDaoImpl dao, RoomDatabase database) {

        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GameLevelAnswerLink value) {
        GameLevelAnswerLink gameLevelAnswerLink = value;
        // A null id is bound as SQL NULL. The join in GameLevelDaoImpl compares with =, which
        // never matches NULL, so such a link is never found by it.
        if (gameLevelAnswerLink.getGameLevelId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLevelAnswerLink.getGameLevelId());
        }
        if (gameLevelAnswerLink.getGameLevelAnswerId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, gameLevelAnswerLink.getGameLevelAnswerId());
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `GameLevelAnswerJoin`(`gameLevelId`,`gameLevelAnswerId`) VALUES (?,?)";
    }
}
