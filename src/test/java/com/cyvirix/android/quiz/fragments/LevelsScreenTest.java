package com.cyvirix.android.quiz.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.cyvirix.android.quiz.QuizRepository;
import com.cyvirix.android.quiz.Testing;
import com.cyvirix.android.quiz.activities.MainActivity;
import com.cyvirix.android.quiz.database.entity.GameLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelsScreenTest {

    @Before
    public void setUp() throws Exception {
        Testing.freshApp();
    }

    @Test
    public void firstLaunchFetchesStoresAndShowsLevels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        Testing.waitFor(() -> grid.getChildCount() == 6);

        assertEquals("Levels", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        TextView first = grid.getChildAt(0).findViewById(R.id.level_number);
        assertEquals("1", first.getText().toString());
        assertEquals(View.VISIBLE, first.getVisibility());
        for (int i = 1; i < 6; i++) {
            assertEquals(View.INVISIBLE, grid.getChildAt(i).findViewById(R.id.level_number).getVisibility());
        }

        Testing.waitFor(() -> Testing.onIo(() -> QuizRepository.getInstance().getAllLevels().blockingGet()).size() == 6);
        List<GameLevel> stored = Testing.onIo(() -> QuizRepository.getInstance().getAllLevels().blockingGet());
        for (GameLevel level : stored) {
            int letters = level.getCorrectAnswer().replace(" ", "").length();
            Testing.waitFor(() -> Testing.onIo(() -> QuizRepository.searchCharacters(level.getLevel()).blockingGet()).size() == letters);
        }
    }
}
