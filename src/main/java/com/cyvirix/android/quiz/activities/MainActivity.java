/*
 * Hosts the quiz screens in one container and swaps fragments as the shared MainViewModel emits.
 * It starts on the level list; a selected level pushes a game screen, opened-level data replaces
 * the game with a completion screen, and showNextLevel either selects the next level or returns to
 * the list. Every transaction uses the same slide animations.
 */
package com.cyvirix.android.quiz.activities;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.cyvirix.android.quiz.fragments.GameFragment;
import com.cyvirix.android.quiz.fragments.LevelCompletedFragment;
import com.cyvirix.android.quiz.fragments.LevelsFragment;
import com.cyvirix.android.quiz.fragments.OnCorrectAnswerListener;
import com.cyvirix.android.quiz.fragments.ShowNextLevelListener;
import com.cyvirix.android.quiz.viewModels.MainViewModel;

/**
 * this is our main activity, which controls the fragment managers;
 */

public class MainActivity extends AppCompatActivity implements
     OnCorrectAnswerListener, ShowNextLevelListener {
    /**
     * Activity-scoped view model; the fragments reach this same instance through
     * ViewModelProviders.of(getActivity()).
     */
    private MainViewModel viewModel;

    /**
     * go to the next level if we're not at the end of levelList
     */
    @Override
    public final void showNextLevel() {
        // A non-null current level is selected again, which the selected-level observer turns into
        // a new game screen; null means no level is left, so the completion screen is popped and
        // the static finished flag set.
        if (viewModel.getCurrentLevel() != null) {
            viewModel.selectLevel(viewModel.getCurrentLevel());
        } else {
            getSupportFragmentManager().popBackStack();
            MainViewModel.setFinishedAllLevels(true);
        }

    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        // At the root level list, back finishes this activity and those below it in the task
        // instead of popping to an empty container.
        if (current != null && current instanceof LevelsFragment) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // The level list is the root screen and is not added to the back stack, so back from a
        // game returns to it.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit,
                        R.animator.fragment_slide_right_enter,
                        R.animator.fragment_slide_right_exit)
                .replace(R.id.container, LevelsFragment.newInstance(LevelsFragment
                        .class.getSimpleName()))
                .commit();



        viewModel.getSelectedLevel().observe(this, level -> {
            final FragmentManager fManager = getSupportFragmentManager();
            final Fragment currentFrag = fManager.findFragmentById(R.id.container);
            // Moving on from a completion screen pops it first, so the new game replaces it rather
            // than stacking above it and back from the game leads to the level list.
            if (currentFrag instanceof LevelCompletedFragment) {
                fManager.popBackStack();
            }
            fManager.beginTransaction()
                    .setCustomAnimations(R.animator.fragment_slide_left_enter,
                            R.animator.fragment_slide_left_exit,
                            R.animator.fragment_slide_right_enter,
                            R.animator.fragment_slide_right_exit)
                    .replace(R.id.container, GameFragment.newInstance(level))
                    .addToBackStack(GameFragment.class.getSimpleName())
                    .commit();
        });

        viewModel.getOpenedLevelData().observe(this, gameLevel -> {
            // Pops the game entry so the completion screen takes its place; back from the
            // completion screen returns to the level list.
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.fragment_slide_left_enter,
                            R.animator.fragment_slide_left_exit,
                            R.animator.fragment_slide_right_enter,
                            R.animator.fragment_slide_right_exit)
                    .replace(R.id.container,
                            LevelCompletedFragment.newInstance(gameLevel))
                    .addToBackStack(LevelCompletedFragment.class.getSimpleName())
                    .commit();
        });



    }

}
