/*
 * Runs one prepared Room query on the DAO's database and turns every cursor row into a GameLevel,
 * for use wherever a Callable is accepted. call() delegates to queryLevels, which looks up the
 * column positions by name once and then copies each row's strings and integer flags into a new
 * object. The cursor is closed and the query released in a finally block, so each instance serves
 * a single call.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.cyvirix.android.quiz.database.entity.GameLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class GameLevelQuery implements Callable<List<GameLevel>> {
    private GameLevelDaoImpl dao;
    private RoomSQLiteQuery sqliteQuery;

    GameLevelQuery(GameLevelDaoImpl dao, RoomSQLiteQuery sqliteQuery) {
        this.dao = dao;
        this.sqliteQuery = sqliteQuery;
    }

    private List<GameLevel> queryLevels() throws Exception {
        GameLevel level;
        Cursor cursor = this.dao.database.query(this.sqliteQuery);
        try {
            // getColumnIndexOrThrow fails with IllegalArgumentException if the result lacks any of
            // these columns, so the SELECT must return all seven.
            int indexLevel = cursor.getColumnIndexOrThrow("level");
            int indexImageUrl = cursor.getColumnIndexOrThrow("imageUrl");
            int indexQuestion = cursor.getColumnIndexOrThrow("question");
            int indexCorrectAnswer = cursor.getColumnIndexOrThrow("correctAnswer");
            int indexOpened = cursor.getColumnIndexOrThrow("isOpened");
            int indexFinished = cursor.getColumnIndexOrThrow("isFinished");
            int indexAnswerCompleted = cursor.getColumnIndexOrThrow("isAnswerCompleted");
            List<GameLevel> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                level = new GameLevel();
                level.setLevel(cursor.getString(indexLevel));
                level.setImageUrl(cursor.getString(indexImageUrl));
                level.setQuestion(cursor.getString(indexQuestion));
                level.setCorrectAnswer(cursor.getString(indexCorrectAnswer));
                // SQLite has no boolean type, so Room stores these flags as integers and any
                // non-zero value reads back as true.
                level.setOpened(cursor.getInt(indexOpened) != 0);
                level.setFinished(cursor.getInt(indexFinished) != 0);
                level.setAnswerCompleted(cursor.getInt(indexAnswerCompleted) != 0);
                result.add(level);
            }
            return result;
        } finally {
            cursor.close();
            // release hands the query back to Room's shared pool, so it must not be used again
            // after this call.
            this.sqliteQuery.release();
        }
    }

    @Override
    public List<GameLevel> call() throws Exception {
        return queryLevels();
    }
}
