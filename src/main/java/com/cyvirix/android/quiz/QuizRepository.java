/*
 * Wraps the AppDb game-level DAO behind static methods for levels, their answers, character tiles
 * and the link rows joining them. getInstance must run before any other method, because it fills
 * the static database field that every method reads. Insert methods and the plain update methods
 * run on the caller's thread, and reads return the DAO's Singles for the caller to subscribe to.
 * The Async updates and updateLevel start their own work on the io scheduler.
 */
package com.cyvirix.android.quiz;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import android.annotation.SuppressLint;

import com.cyvirix.android.quiz.database.AppDb;
import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;
import com.cyvirix.android.quiz.database.relation.GameLevelAnswerLink;
import com.cyvirix.android.quiz.database.relation.GameLevelCharacterLink;

import java.util.List;

/**
 * CheckResult is silenced because the fire-and-forget updates drop the Disposable that subscribe
 * returns, so those writes cannot be cancelled.
 */
@SuppressLint("CheckResult")
public final class QuizRepository {

    private static QuizRepository instance = null;

    private static AppDb database;

    private QuizRepository() {

    }


    /**
     * Lazy creation without locking; the first call also fetches the database, and later calls
     * return the same instance.
     */
    public static QuizRepository getInstance() {
        if (instance == null) {
            instance = new QuizRepository();
            database = AppDb.getInstance();
        }
        return instance;
    }

    /**
     * Runs on the calling thread, a background one, so the levels are stored before saveLevels
     * links their tiles to them.
     */
    public static void insertLevels(List<GameLevel> levels) {
        database.gameLevelDao().insertGameLevels(levels);
    }

    /**
     * The query's timing and thread follow the Single the DAO returns; this method adds no
     * scheduler.
     */
    public static Single<List<GameLevel>> getAllLevels() {
        return database.gameLevelDao().loadGameLevels();
    }


    public static Single<List<GameLevelAnswer>> findAnswers(String levelId) {
        return database.gameLevelDao().loadGameLevelAnswers(levelId);
    }

    public static Single<List<GameCharacter>> searchCharacters(String levelId) {
        return database.gameLevelDao().loadGameLevelCharacters(levelId);
    }

    public static void updateLevel(GameLevel level) {
        // Returns at once; the update runs later on an io thread, and any error is only logged
        // through Timber, never passed back.
        Single.just(level)
                .subscribeOn(Schedulers.io())
                .subscribe(levelItem -> database.gameLevelDao().updateGameLevel(levelItem), Timber::e);
    }

    public static void insertCharacters(List<GameCharacter> characters) {
        database.gameLevelDao().insertGameLevelCharacters(characters);
    }

    public static void insertCharacterLinks(List<GameLevelCharacterLink> links) {
        database.gameLevelDao().insertGameLevelCharacterJoins(links);
    }

    public static void updateAnswersAsync(List<GameLevelAnswer> answers) {
        Single.just(answers)
                .subscribeOn(Schedulers.io())
                .subscribe(answerList -> database.gameLevelDao().updateGameLevelAnswers(answerList), Timber::e);
    }

    public static void insertAnswerLinks(List<GameLevelAnswerLink> links) {
        database.gameLevelDao().insertGameLevelAnswerJoins(links);
    }

    public static void insertAnswers(List<GameLevelAnswer> answers) {
        database.gameLevelDao().insertGameLevelAnswers(answers);
    }

    public static void updateCharactersAsync(List<GameCharacter> characters) {
        Single.just(characters)
                .subscribeOn(Schedulers.io())
                .subscribe(characterList -> database.gameLevelDao().updateGameLevelCharacters(characterList), Timber::e);
    }

    /**
     * Synchronous counterpart of updateAnswersAsync, blocking the caller until the DAO call
     * returns.
     */
    public static void updateAnswers(List<GameLevelAnswer> answers) {
        database.gameLevelDao().updateGameLevelAnswers(answers);
    }

    public static void updateCharacters(List<GameCharacter> characters) {
        database.gameLevelDao().updateGameLevelCharacters(characters);
    }
}
