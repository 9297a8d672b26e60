/*
 * Reads the characters linked to one game level into GameCharacter objects when the Single is
 * subscribed. GameLevelDaoImpl supplies the bound query and, through itself, the database. The
 * cursor is closed and the query returned to Room's pool in a finally block, even when a column
 * lookup throws.
 */
package com.cyvirix.android.quiz.database.dao;

import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.cyvirix.android.quiz.database.entity.GameCharacter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class GameLevelCharacterQuery implements Callable<List<GameCharacter>> {
    private GameLevelDaoImpl dao;

    private RoomSQLiteQuery query;

    GameLevelCharacterQuery(GameLevelDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    private List<GameCharacter> queryGameLevelCharacters() throws Exception {
        Cursor _cursor = dao.database.query(query);
        List<GameCharacter> gameCharacters;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // The gameLevelId column is read into symbol and the character column into name,
            // matching how the insert adapter wrote them.
            int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("gameLevelId");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("character");
            int _cursorIndexOfBooleanSelected = _cursor.getColumnIndexOrThrow("isAddedToAnswer");
            int _cursorIndexOfBooleanUsed = _cursor.getColumnIndexOrThrow("isFromAnswer");
            // The joined table also has a gameLevelId column
            int _cursorIndexOfJoinSymbol = _cursor.getColumnIndexOrThrow("gameLevelId");
            // The SQL has no ORDER BY, so rows come in whatever order SQLite returns, and an empty
            // result gives an empty list.
            gameCharacters = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GameCharacter _item = new GameCharacter();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setSymbol(_cursor.getString(_cursorIndexOfSymbol));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setSelected(_cursor.getInt(_cursorIndexOfBooleanSelected) != 0);
                _item.setUsed(_cursor.getInt(_cursorIndexOfBooleanUsed) != 0);
                // This call runs after the earlier setSymbol, so the value read here is the symbol
                // the item keeps.
                _item.setSymbol(_cursor.getString(_cursorIndexOfJoinSymbol));
                gameCharacters.add(_item);
            }
        } finally {
            _cursor.close();
            query.release();
        }
        return gameCharacters;
    }

    /**
     * Computes a result and returns it.
     *
     * @throws Exception on error
     */
    @Override
    public final List<GameCharacter> call() throws Exception {
        // Single.fromCallable calls this on subscription and turns any thrown exception into the
        // Single's error.
        return queryGameLevelCharacters();
    }
}
