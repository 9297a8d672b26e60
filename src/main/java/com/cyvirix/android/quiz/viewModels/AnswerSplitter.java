/*
 * Stateless RxJava function, shared through INSTANCE, that splits a level's correct answer into
 * one GameLevelAnswer per char.
 */
package com.cyvirix.android.quiz.viewModels;

import io.reactivex.functions.Function;

import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

final class AnswerSplitter implements Function<GameLevel, List<GameLevelAnswer>> {

    static final Function<GameLevel, List<GameLevelAnswer>> INSTANCE = new AnswerSplitter();

    private AnswerSplitter() {}

    @Override
    public List<GameLevelAnswer> apply(GameLevel level) throws Exception {
        List<GameLevelAnswer> answers = new LinkedList<>();

        // For the answer "CAT" this yields three slots with indexes 0, 1 and 2 and letters "C",
        // "A" and "T". A null answer throws NullPointerException, and an empty one gives an empty
        // list.
        for(int i = 0; i < level.getCorrectAnswer().toCharArray().length; i++) {
            GameLevelAnswer answer = new GameLevelAnswer();
            answer.setId(UUID.randomUUID().toString());
            answer.setText("");
            answer.setLevelId(level.getLevel());
            answer.setIndex(i);

            answer.setLetter(String.valueOf(level.getCorrectAnswer().charAt(i)));
            answers.add(answer);
        }

        return answers;
    }
}
