/*
 * Implements GameLevelDao over a RoomDatabase by handing each write to one of eight adapters and
 * each read to a Callable query class. Each write wraps its adapter call in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throwing adapter skips the success mark and
 * endTransaction rolls the batch back. Each read acquires a pooled RoomSQLiteQuery, binds the
 * level id and passes the query plus this DAO to a query class. Nothing touches the database until
 * the returned Single is subscribed, and the query class releases the query afterwards.
 */
package com.cyvirix.android.quiz.database.dao;

import io.reactivex.Single;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;
import com.cyvirix.android.quiz.database.relation.GameLevelAnswerLink;
import com.cyvirix.android.quiz.database.relation.GameLevelCharacterLink;

import java.util.List;

/**
 * Every write here runs in its own transaction, and every read passes a newly acquired query to
 * Single.fromCallable.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameLevelDaoImpl implements GameLevelDao {
    // Package-private so the query classes can open cursors through it.
    final RoomDatabase database;

    // Built once in the constructor and reused by every call. The raw adapter types are why the
    // class suppresses unchecked warnings.
    private final EntityInsertionAdapter gameLevelInsertionAdapter;

    private final EntityInsertionAdapter gameLevelCharacterInsertionAdapter;

    private final EntityInsertionAdapter gameLevelCharacterJoinInsertionAdapter;

    private final EntityInsertionAdapter gameLevelAnswerInsertionAdapter;

    private final EntityInsertionAdapter gameLevelAnswerJoinInsertionAdapter;

    // The three update adapters run UPDATE ... WHERE key = ?, so they change only rows that
    // already exist.
    private final EntityDeletionOrUpdateAdapter gameLevelAnswerUpdateAdapter;

    private final EntityDeletionOrUpdateAdapter gameLevelUpdateAdapter;

    private final EntityDeletionOrUpdateAdapter gameLevelCharacterUpdateAdapter;

    // Every adapter gets this same database, so the statements it prepares target the database
    // whose transactions these methods open.
    public GameLevelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.gameLevelInsertionAdapter = new GameLevelInsertionAdapter(this, database);
        this.gameLevelCharacterInsertionAdapter = new GameLevelCharacterInsertionAdapter(this, database);
        this.gameLevelCharacterJoinInsertionAdapter = new GameLevelCharacterJoinInsertionAdapter(this, database);
        this.gameLevelAnswerInsertionAdapter = new GameLevelAnswerInsertionAdapter(this, database);
        this.gameLevelAnswerJoinInsertionAdapter = new GameLevelAnswerJoinInsertionAdapter(this, database);
        this.gameLevelUpdateAdapter = new GameLevelUpdateAdapter(this, database);
        this.gameLevelAnswerUpdateAdapter = new GameLevelAnswerUpdateAdapter(this, database);
        this.gameLevelCharacterUpdateAdapter = new GameLevelCharacterUpdateAdapter(this, database);
    }

    @Override
    public final Single<List<GameLevel>> loadGameLevels() {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM gamelevel", 0);
        return Single.fromCallable(new GameLevelQuery(this, _sql));
    }

    @Override
    public final void insertGameLevels(List<GameLevel> gameLevels) {
        // If insert throws, for example on an OR ABORT constraint failure in the third of three
        // levels, setTransactionSuccessful is skipped and endTransaction also rolls back the first
        // two. An empty list commits an empty transaction.
        this.database.beginTransaction();
        try {
            this.gameLevelInsertionAdapter.insert(gameLevels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateGameLevel(GameLevel gameLevel) {
        this.database.beginTransaction();
        try {
            // handle updates the one row whose level equals gameLevel's level. When no row
            // matches, the transaction still commits with no change.
            this.gameLevelUpdateAdapter.handle(gameLevel);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Single<List<GameCharacter>> loadGameLevelCharacters(String gameLevelId) {
        final RoomSQLiteQuery _sql =
                RoomSQLiteQuery.acquire(
                        "SELECT * FROM gamelevelcharacter INNER JOIN gamelevelcharacterjoin ON gamelevelcharacter.id = gamelevelcharacterjoin.gameLevelCharacterId WHERE gamelevelcharacterjoin.gameLevelId =? ",
                        1);
        // A null id is bound as SQL NULL, and since = never matches NULL, the Single emits an
        // empty list.
        if (gameLevelId == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, gameLevelId);
        }
        // The binding above happens now, while the query itself runs only when the Single is
        // subscribed.
        return Single.fromCallable(new GameLevelCharacterQuery(this, _sql));
    }

    @Override
    public final void insertGameLevelCharacters(List<GameCharacter> gameCharacters) {
        this.database.beginTransaction();
        try {
            // Character rows alone are not enough for loadGameLevelCharacters; each one also needs
            // a link row from insertGameLevelCharacterJoins.
            this.gameLevelCharacterInsertionAdapter.insert(gameCharacters);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertGameLevelCharacterJoins(
            List<GameLevelCharacterLink> gameLevelCharacterLinks) {
        this.database.beginTransaction();
        try {
            // The join in loadGameLevelCharacters yields one result per matching link, so a pair
            // inserted twice returns that character twice unless a table constraint aborts the
            // second insert.
            this.gameLevelCharacterJoinInsertionAdapter.insert(gameLevelCharacterLinks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertGameLevelAnswers(List<GameLevelAnswer> gameLevelAnswer) {
        this.database.beginTransaction();
        try {
            // Like characters, answers need a matching link row from insertGameLevelAnswerJoins
            // before loadGameLevelAnswers returns them.
            this.gameLevelAnswerInsertionAdapter.insert(gameLevelAnswer);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertGameLevelAnswerJoins(List<GameLevelAnswerLink> gameLevelAnswerJoins) {
        this.database.beginTransaction();
        try {
            this.gameLevelAnswerJoinInsertionAdapter.insert(gameLevelAnswerJoins);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateGameLevelAnswers(List<GameLevelAnswer> gameLevelAnswers) {
        this.database.beginTransaction();
        try {
            // handleMultiple binds and executes the update once per answer inside this one
            // transaction. Either every listed answer is updated or, if one throws, none are.
            this.gameLevelAnswerUpdateAdapter.handleMultiple(gameLevelAnswers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateGameLevelCharacters(List<GameCharacter> gameCharacter) {
        this.database.beginTransaction();
        try {
            // Same all-or-nothing behaviour as updateGameLevelAnswers, with each row matched by
            // the character's id.
            this.gameLevelCharacterUpdateAdapter.handleMultiple(gameCharacter);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Single<List<GameLevelAnswer>> loadGameLevelAnswers(String gameLevelId) {
        final RoomSQLiteQuery _sql =
                RoomSQLiteQuery.acquire(
                        "SELECT * FROM gamelevelanswer INNER JOIN gamelevelanswerjoin ON gamelevelanswer.id = gamelevelanswerjoin.gameLevelAnswerId WHERE gamelevelanswerjoin.gameLevelId =? ORDER BY gamelevelanswer.position",
                        1);
        // Null handling matches loadGameLevelCharacters, and the SQL's ORDER BY position sorts the
        // list by each answer's index.
        if (gameLevelId == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, gameLevelId);
        }
        return Single.fromCallable(new GameLevelAnswerQuery(this, _sql));
    }
}
