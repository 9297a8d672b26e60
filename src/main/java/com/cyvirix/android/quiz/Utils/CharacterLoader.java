/*
 * Builds a level's character tiles from its answer text: loadCharacters pairs the level's getLevel
 * value with the answer's letters and hands that Pair to CharacterConverter.toCharacters.
 * Instances only carry an answer count and an array of sources.
 */
package com.cyvirix.android.quiz.Utils;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Function;

import android.util.Pair;

import com.cyvirix.android.quiz.database.CharacterConverter;
import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;

import java.util.List;

public class CharacterLoader {
    private final int answerCount;
    private final RxAndroidPlugins[] answerSources;

    public CharacterLoader(int answerCount, RxAndroidPlugins[] answerSources) {
        this.answerCount = answerCount;
        this.answerSources = answerSources;
    }


    public static Single<List<GameCharacter>> loadCharacters(GameLevel level) {
        // Both inputs come from Single.just, so the zip emits one Pair of getLevel value and
        // letter list synchronously, on whichever thread subscribes.
        return Single.zip(Single.just(level).map(GameLevel::getLevel),
                Single.just(level).map(new CharacterSplitter(level)),
                Pair::new)
                .map((Function<Pair, List<GameCharacter>>) CharacterConverter::toCharacters);
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public RxAndroidPlugins[] getAnswerSources() {
        return answerSources;
    }
}
