package com.cyvirix.android.quiz.Utils.listeners;

import android.util.Pair;

import com.cyvirix.android.quiz.database.entity.GameCharacter;

import java.util.List;

public interface OnAnswerListener {
    /**
     * position is the tile's place in the grid.
     */
    void onAnswerSelected(GameCharacter character, int position);

    void onAnswersSelected(List<Pair<GameCharacter, Integer>> answers);
}
