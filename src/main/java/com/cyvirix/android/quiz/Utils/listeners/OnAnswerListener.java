package com.cyvirix.android.quiz.Utils.listeners;

import android.util.Pair;

import com.cyvirix.android.quiz.database.entity.GameCharacter;

import java.util.List;

public interface OnAnswerListener {
    /**
     * visibility is passed through as given.
     */
    void onAnswerSelected(GameCharacter character, int visibility);

    void onAnswersSelected(List<Pair<GameCharacter, Integer>> answers);
}
