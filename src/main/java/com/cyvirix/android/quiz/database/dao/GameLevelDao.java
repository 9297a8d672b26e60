/*
 * Declares the game-level reads and writes that GameLevelDaoImpl implements with Room's adapters
 * and query objects. Reads return an RxJava Single that runs its query on subscription. Writes
 * return nothing and take whole lists, except updateGameLevel. Characters and answers reach a
 * level only through the join tables, so each needs both its own row and a link row before it can
 * be loaded.
 */
package com.cyvirix.android.quiz.database.dao;

import io.reactivex.Single;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;
import com.cyvirix.android.quiz.database.relation.GameLevelAnswerLink;
import com.cyvirix.android.quiz.database.relation.GameLevelCharacterLink;

import java.util.List;

@Dao
public interface GameLevelDao {

    @Query("SELECT * FROM gamelevel")
    Single<List<GameLevel>> loadGameLevels();

    @Insert
    void insertGameLevels(List<GameLevel> gameLevels);

    /**
     * The inner join keeps only characters that have a link row for the given level, and no ORDER
     * BY is given.
     */
    @Query("SELECT * FROM gamelevelcharacter INNER JOIN gamelevelcharacterjoin ON gamelevelcharacter.id = gamelevelcharacterjoin.gameLevelCharacterId WHERE gamelevelcharacterjoin.gameLevelId =:gameLevelId ")
    Single<List<GameCharacter>> loadGameLevelCharacters(String gameLevelId);

    @Insert
    void insertGameLevelCharacters(List<GameCharacter> gameCharacters);

    @Insert
    void insertGameLevelCharacterJoins(List<GameLevelCharacterLink> gameLevelCharacterLinks);

    @Insert
    void insertGameLevelAnswers(List<GameLevelAnswer> gameLevelAnswer);

    @Insert
    void insertGameLevelAnswerJoins(List<GameLevelAnswerLink> gameLevelAnswerJoins);

    @Update
    void updateGameLevelAnswers(List<GameLevelAnswer> gameLevelAnswers);

    @Update
    void updateGameLevel(GameLevel gameLevel);

    @Update
    void updateGameLevelCharacters(List<GameCharacter> gameCharacter);

    /**
     * Unlike characters, answers come back sorted by position, the column that holds the answer's
     * index.
     */
    @Query("SELECT * FROM gamelevelanswer INNER JOIN gamelevelanswerjoin ON gamelevelanswer.id = gamelevelanswerjoin.gameLevelAnswerId WHERE gamelevelanswerjoin.gameLevelId =:gameLevelId ORDER BY gamelevelanswer.position")
    Single<List<GameLevelAnswer>> loadGameLevelAnswers(String gameLevelId);
}
