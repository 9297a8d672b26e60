package com.cyvirix.android.quiz;

import a.a.w;

import android.annotation.SuppressLint;

import com.cyvirix.android.quiz.database.AppDb;
import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;
import com.cyvirix.android.quiz.database.relation.GameLevelAnswerLink;
import com.cyvirix.android.quiz.database.relation.GameLevelCharacterLink;

import java.util.List;

/**
 * The values returned by the chains below are not kept; this silences lint's warning about that.
 */
@SuppressLint("CheckResult")
public final class QuizRepository {

    private static QuizRepository instance = null;

    /**
     * Assigned only in getInstance, so getInstance must run before any static method here touches
     * the database.
     */
    private static AppDb database;

    private QuizRepository() {

    }


    /**
     * Only the first call creates the instance and looks up AppDb; later calls return the same
     * object.
     */
    public static QuizRepository getInstance() {
        if (instance == null) {
            instance = new QuizRepository();
            database = AppDb.getInstance();
        }
        return instance;
    }

    /**
     * Same chain and DAO call as updateLevel.
     */
    public static void insertLevel(GameLevel level) {
        w.a(level)
                .a(a.a.j.a_2.b())
                .a(levelItem -> database.gameLevelDao().saveLevel(levelItem), c.a.a_2::a);
    }

    public static void insertLevels(List<GameLevel> levels) {
        w.a(levels)
                .a(a.a.j.a_2.b())
                .a(levelList -> database.gameLevelDao().saveLevels(levelList), c.a.a_2::a);
    }

    /**
     * Returns the DAO's result unchanged; nothing here subscribes to it.
     */
    public static w<List<GameLevel>> getAllLevels() {
        return database.gameLevelDao().getLevels();
    }


    public static w<List<GameLevelAnswer>> findCharacters(String search) {
        return database.gameLevelDao().findAnswers(search);
    }

    public static w<List<GameCharacter>> searchCharacters(String search) {
        return database.gameLevelDao().searchCharacters(search);
    }

    public static void updateLevel(GameLevel level) {
        w.a(level)
                .a(a.a.j.a_2.b())
                .a(levelItem -> database.gameLevelDao().saveLevel(levelItem), c.a.a_2::a);
    }

    /**
     * Unlike the chained methods, this and the other direct DAO calls run on the calling thread.
     */
    public static void updateCharacters(List<GameCharacter> characters) {
        database.gameLevelDao().saveCharacters(characters);
    }

    public static void insertAnswers(List<GameLevelCharacterLink> links) {
        database.gameLevelDao().saveCharacterLinks(links);
    }

    public static void updateCharactersAsync(List<GameLevelAnswer> characters) {
        w.a(characters)
                .a(a.a.j.a_2.b())
                .a(answerList -> database.gameLevelDao().updateAnswers(answerList), c.a.a_2::a);
    }

    public static void insertHints(List<GameLevelAnswerLink> links) {
        database.gameLevelDao().saveAnswerLinks(links);
    }

    public static void deleteCharacters(List<GameLevelAnswer> answers) {
        database.gameLevelDao().saveAnswers(answers);
    }

    public static void updateCharacterLists(List<GameCharacter> characters) {
        w.a(characters)
                .a(a.a.j.a_2.b())
                .a(characterList -> database.gameLevelDao().updateCharacters(characterList), c.a.a_2::a);
    }

    public static void deleteAnswers(List<GameLevelAnswer> answers) {
        database.gameLevelDao().updateAnswers(answers);
    }

    public static void deleteHints(List<GameCharacter> characters) {
        database.gameLevelDao().updateCharacters(characters);
    }
}
