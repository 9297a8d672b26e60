/*
 * Copies the answers of one game level from a cursor into GameLevelAnswer objects when RxJava's
 * Single calls it. GameLevelDaoImpl acquires the query, binds the level id and passes both itself
 * and the query here, and the database is reached through the DAO's database field. The cursor is
 * closed and the pooled query given back in a finally block once the rows are copied.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class GameLevelAnswerQuery implements Callable<List<GameLevelAnswer>> {
    private GameLevelDaoImpl dao;

    private RoomSQLiteQuery query;

    GameLevelAnswerQuery(GameLevelDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    private List<GameLevelAnswer> queryGameLevelAnswers() throws Exception {
        // The join query runs here, when the Single is subscribed, not when loadGameLevelAnswers
        // is called.
        Cursor _cursor = dao.database.query(query);
        List<GameLevelAnswer> gameLevelAnswer;
        try {
            // Indexes are looked up once before the loop. getColumnIndexOrThrow throws if a name
            // is absent from the result, and the finally block still closes the cursor and
            // releases the query.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("correctChar");
            int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("currentChar");
            int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("charAdapterPosition");
            int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("position");
            int _cursorIndexOfBooleanSelected = _cursor.getColumnIndexOrThrow("isFromHint");
            int _cursorIndexOfBooleanRevealed = _cursor.getColumnIndexOrThrow("isAdded");
            int _cursorIndexOfLevelId = _cursor.getColumnIndexOrThrow("gameLevelId");
            int _cursorIndexOfBooleanCorrect = _cursor.getColumnIndexOrThrow("isRestored");
            int _cursorIndexOfHint = _cursor.getColumnIndexOrThrow("charId");
            // The joined table also has a gameLevelId column
            int _cursorIndexOfLevelIdName = _cursor.getColumnIndexOrThrow("gameLevelId");
            // The list is presized to the row count. With no matching rows the loop never runs,
            // and an empty list, not null, is returned.
            gameLevelAnswer = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GameLevelAnswer _item = new GameLevelAnswer();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setLetter(_cursor.getString(_cursorIndexOfLetter));
                _item.setText(_cursor.getString(_cursorIndexOfText));
                _item.setCount(_cursor.getInt(_cursorIndexOfCount));
                _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                // Flags are stored as integers, so any non-zero value reads as true; for example,
                // 1 becomes true and 0 becomes false.
                _item.setSelected(_cursor.getInt(_cursorIndexOfBooleanSelected) != 0);
                _item.setRevealed(_cursor.getInt(_cursorIndexOfBooleanRevealed) != 0);
                _item.setLevelId(_cursor.getString(_cursorIndexOfLevelId));
                _item.setCorrect(_cursor.getInt(_cursorIndexOfBooleanCorrect) != 0);
                _item.setHint(_cursor.getString(_cursorIndexOfHint));
                // This call comes after the earlier setLevelId, so the value read here is the one
                // the item keeps.
                _item.setLevelId(_cursor.getString(_cursorIndexOfLevelIdName));
                gameLevelAnswer.add(_item);
            }
        } finally {
            _cursor.close();
            // release hands the query back to Room's shared pool, so it must not be used after
            // this point.
            query.release();
        }
        return gameLevelAnswer;
    }

    /**
     * Computes a result and returns it.
     *
     * @throws Exception on error
     */
    @Override
    public final List<GameLevelAnswer> call() throws Exception {
        // Single.fromCallable calls this on subscription. The list becomes the success value, and
        // any thrown exception becomes the Single's error.
        return queryGameLevelAnswers();
    }
}
