package com.cyvirix.android.quiz.fragments;

/**
 * This interface must be implemented by activities that contain
 * GameFragment.
 */
public interface OnCorrectAnswerListener {

}
