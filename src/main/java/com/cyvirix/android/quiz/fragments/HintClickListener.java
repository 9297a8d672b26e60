/*
 * Click handler that turns each click on its attached view into a call to GameFragment.showHint().
 */
package com.cyvirix.android.quiz.fragments;

import android.view.View;

final class HintClickListener implements View.OnClickListener {
    /**
     * Fragment set once at construction; every click goes to it.
     */
    private final GameFragment fragment;

    HintClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showHint();
    }
}
