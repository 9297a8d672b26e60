/*
 * Handles the level list's up arrow: with an activity attached, plays the click animation and
 * triggers back, which MainActivity turns into finishing the task from the level list.
 */
package com.cyvirix.android.quiz.fragments;

import android.view.View;
import android.view.animation.Animation;

final class LevelsBackClickListener implements View.OnClickListener {
    private final LevelsFragment fragment;
    private final Animation animation;

    LevelsBackClickListener(LevelsFragment fragment, Animation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            view.startAnimation(animation);
            fragment.getActivity().onBackPressed();
        }
    }
}
