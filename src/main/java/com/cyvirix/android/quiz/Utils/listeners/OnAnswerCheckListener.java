package com.cyvirix.android.quiz.Utils.listeners;

public interface OnAnswerCheckListener {
    /**
     * Called once the filled slots spell the answer.
     */
    void onCorrectAnswer();

    void onCharacterRestored(int position);

    void onWrongAnswer();
}
