/*
 * Callback from the completion screen asking its host activity for the next level.
 */
package com.cyvirix.android.quiz.fragments;

public interface ShowNextLevelListener {
    // next level
    void showNextLevel();
}
