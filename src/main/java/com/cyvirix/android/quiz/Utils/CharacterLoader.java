package com.cyvirix.android.quiz.Utils;

import a.a.w;

import android.support.b.a.g;
import android.util.Pair;

import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;

import java.util.List;

public class CharacterLoader {
    private final int answerCount;
    private final a.a.a.a.a_2[] answerSources;

    public CharacterLoader(int answerCount, a.a.a.a.a_2[] answerSources) {
        this.answerCount = answerCount;
        this.answerSources = answerSources;
    }


    /**
     * Both parts read the same level: the Pair holds getLevel first and the answer characters
     * second.
     */
    public static w<List<GameCharacter>> loadCharacters(GameLevel level) {
        return w.a(w.a(level).a(GameLevel::getLevel),
                w.a(level).a(new CharacterSplitter(level)),
                Pair::new)
                .a((a.a.d.f<Pair, List<GameCharacter>>) g::a);
    }

    public int getAnswerCount() {
        return answerCount;
    }

    /**
     * Returns the array itself, so changes made by a caller show here too.
     */
    public a.a.a.a.a_2[] getAnswerSources() {
        return answerSources;
    }
}
