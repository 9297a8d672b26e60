/*
 * Turns a level's correct answer into its letters, with spaces removed.
 */
package com.cyvirix.android.quiz.Utils;

import io.reactivex.functions.Function;

import com.cyvirix.android.quiz.database.entity.GameLevel;

import java.util.ArrayList;
import java.util.List;

final class CharacterSplitter implements Function<GameLevel, List<Character>> {
    private final GameLevel level;

    CharacterSplitter(GameLevel level) {
        this.level = level;
    }

    @Override
    public final List<Character> apply(GameLevel item) {
        // Reads the level given to the constructor. Example: " Tom Cat " trims to "Tom Cat" and
        // yields [T, o, m, C, a, t]; only ' ' is dropped, and other whitespace inside stays.
        String answer = level.getCorrectAnswer().trim();
        List<Character> answerList = new ArrayList<>();

        for (char character : answer.toCharArray()) {
            if (character != ' ') answerList.add(character);
        }
        return answerList;
    }
}
