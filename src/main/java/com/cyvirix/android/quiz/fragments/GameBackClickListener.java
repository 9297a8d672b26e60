/*
 * Handles the game screen's up arrow: plays the click animation, then runs the activity's back
 * handling, which pops the game fragment.
 */
package com.cyvirix.android.quiz.fragments;

import android.view.View;
import android.view.animation.Animation;

final class GameBackClickListener implements View.OnClickListener {
    private final GameFragment fragment;
    private final Animation animation;

    GameBackClickListener(GameFragment fragment, Animation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(animation);
        // Skipped when the fragment has no activity.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
