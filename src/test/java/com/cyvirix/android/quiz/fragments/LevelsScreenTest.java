/*
 * Drives MainActivity under Robolectric to check the levels grid. It covers the first fetch with
 * only level 1 open, stored levels kept on a later launch with new ones appended, clicks on locked
 * and opened cells, and closing by the up arrow or back. Helpers find cells as RecyclerView
 * children by index and read each cell's number text and the resource id behind its image, while
 * stored levels are read back through QuizRepository via Testing.onIo. Every test starts from
 * Testing.freshApp() in setUp, and view checks come after Testing.waitFor has seen the expected
 * child count.
 */
package com.cyvirix.android.quiz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.cyvirix.android.quiz.App;
import com.cyvirix.android.quiz.QuizRepository;
import com.cyvirix.android.quiz.Testing;
import com.cyvirix.android.quiz.activities.MainActivity;
import com.cyvirix.android.quiz.database.AppDb;
import com.cyvirix.android.quiz.database.entity.GameLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelsScreenTest {

    @Before
    public void setUp() throws Exception {
        Testing.freshApp();
    }

    /**
     * Builds and sets up a new MainActivity and returns it once the grid holds exactly cells
     * children, so the index-based helpers below read cells that are laid out.
     */
    static MainActivity launch(int cells) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Testing.waitFor(() -> grid(activity).getChildCount() == cells);
        return activity;
    }

    static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.recycler);
    }

    /**
     * The index counts the grid's attached child views, not adapter positions.
     */
    static View cell(MainActivity activity, int position) {
        return grid(activity).getChildAt(position);
    }

    private static TextView number(MainActivity activity, int position) {
        return cell(activity, position).findViewById(R.id.level_number);
    }

    /**
     * Gives 0 when the image view holds no drawable, otherwise the resource id Robolectric's
     * shadow records for the drawable, which the tests compare with R.drawable values.
     */
    private static int art(MainActivity activity, int position) {
        Drawable drawable = ((ImageView) cell(activity, position).findViewById(R.id.level_iv)).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private static List<GameLevel> stored() {
        return Testing.onIo(() -> QuizRepository.getInstance().getAllLevels().blockingGet());
    }

    /**
     * The fragment currently in R.id.container, used to tell the levels screen from the game
     * screen.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void firstLaunchFetchesStoresAndShowsLevels() {
        MainActivity activity = launch(6);

        assertEquals("Levels", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("1", number(activity, 0).getText().toString());
        assertEquals(View.VISIBLE, number(activity, 0).getVisibility());
        assertEquals(R.drawable.bg_level_opened, art(activity, 0));
        for (int i = 1; i < 6; i++) {
            assertEquals(View.INVISIBLE, number(activity, i).getVisibility());
            assertEquals(R.drawable.level_locked, art(activity, i));
        }

        // The store may fill after the grid shows, so the count of six is awaited. Then each level
        // must be opened exactly when it is level "1", and its stored tiles must number its
        // answer's characters with spaces dropped, so "Tom Cat" would need 6.
        Testing.waitFor(() -> stored().size() == 6);
        for (GameLevel level : stored()) {
            assertEquals(level.getLevel().equals("1"), level.isOpened());
            int letters = level.getCorrectAnswer().replace(" ", "").length();
            Testing.waitFor(() -> Testing.onIo(() -> QuizRepository.searchCharacters(level.getLevel()).blockingGet()).size() == letters);
        }
    }

    private static GameLevel level(String number, boolean opened, boolean finished) {
        GameLevel level = new GameLevel();
        level.setLevel(number);
        level.setQuestion("Stored question " + number);
        level.setCorrectAnswer("Stored");
        // When levels.url holds a LevelServer.url() value, which ends with "/", level "2" gets
        // .../images/2.png, a path that server answers from stubs/images.
        level.setImageUrl(System.getProperty("levels.url") + "images/" + number + ".png");
        level.setOpened(opened);
        level.setFinished(finished);
        return level;
    }

    @Test
    public void laterLaunchShowsStoredLevelsAndAppendsNewOnes() {
        // Set to true first, so the assertFalse near the end shows that this launch reset the
        // flag.
        App.getInstance().getSharedPreferences("quiz_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("finished_all_levels", true).commit();
        // Its result is discarded; it is called only for what getInstance sets up before the DAO
        // is used directly.
        QuizRepository.getInstance();
        Testing.onIo(() -> {
            AppDb.getInstance().gameLevelDao().insertGameLevels(
                    Arrays.asList(level("1", true, true), level("2", true, true), level("3", true, true)));
            return true;
        });

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three stored levels come first, and the count must then reach six as fetched levels
        // 4 to 6 are appended after them.
        Testing.waitFor(() -> grid(activity).getChildCount() >= 3);
        Testing.waitFor(() -> grid(activity).getChildCount() == 6);

        assertEquals("1", number(activity, 0).getText().toString());
        // Cell 0's image comes from its stored URL, so the drawable is awaited rather than checked
        // at once.
        Testing.waitFor(() -> ((ImageView) cell(activity, 0).findViewById(R.id.level_iv)).getDrawable() != null);
        assertEquals("4", number(activity, 3).getText().toString());
        // Levels 1 to 3 are stored finished, so the first appended level, 4, shows as opened while
        // 5 stays locked.
        assertEquals(R.drawable.bg_level_opened, art(activity, 3));
        assertEquals(R.drawable.level_locked, art(activity, 4));
        assertFalse(App.getInstance().getSharedPreferences("quiz_prefs", Context.MODE_PRIVATE)
                .getBoolean("finished_all_levels", true));
        Testing.waitFor(() -> stored().size() == 6);
        // The stored level 2 keeps its own question, so appending fetched levels does not
        // overwrite rows already stored.
        assertEquals("Stored question 2", stored().get(1).getQuestion());
        assertTrue(stored().get(3).isOpened());
    }

    @Test
    public void lockedCellDoesNothingOpenedCellOpensGame() {
        MainActivity activity = launch(6);

        // Cell 1 is locked on a fresh launch; after a wait on a condition that is already true,
        // the container must still show LevelsFragment.
        cell(activity, 1).performClick();
        Testing.waitFor(() -> true);
        assertTrue(shown(activity) instanceof LevelsFragment);

        cell(activity, 0).performClick();
        // Opening level 1 replaces the levels screen with GameFragment, whose toolbar and question
        // come from the fetched level 1.
        Testing.waitFor(() -> shown(activity) instanceof GameFragment);
        View game = shown(activity).getView();
        assertEquals("Level 1", ((TextView) game.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Which sponge lives in a pineapple under the sea?",
                ((TextView) game.findViewById(R.id.question_title)).getText().toString());
    }

    @Test
    public void upArrowAndBackCloseTheApp() {
        MainActivity activity = launch(6);
        activity.findViewById(R.id.action_up).performClick();
        assertTrue(activity.isFinishing());

        // A second activity is launched because the first is already finishing after the up click.
        MainActivity other = launch(6);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
