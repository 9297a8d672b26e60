/*
 * Robolectric tests that play the game screen through its views. Each test opens a level from the
 * grid; taps tiles, slots and the hint button; and checks the slots, the tiles, the next screen
 * and the stored data. Every test starts from fresh singletons with six levels listed. Taps idle
 * the main looper afterwards, and database reads go through Testing.onIo. The first level has nine
 * tiles and ten slots, one of them the gap between two words; its answer is Sponge Bob.
 */
package com.cyvirix.android.quiz.fragments;

import static com.cyvirix.android.quiz.fragments.LevelsScreenTest.cell;
import static com.cyvirix.android.quiz.fragments.LevelsScreenTest.launch;
import static com.cyvirix.android.quiz.fragments.LevelsScreenTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.cyvirix.android.quiz.App;
import com.cyvirix.android.quiz.QuizRepository;
import com.cyvirix.android.quiz.Testing;
import com.cyvirix.android.quiz.adapters.CharacterAdapter;
import com.cyvirix.android.quiz.activities.MainActivity;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameScreenTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Testing.freshApp();
        activity = launch(6);
    }

    /**
     * Clears the io scheduler override that two tests install, so it cannot reach later tests.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private View screen() {
        return shown(activity).getView();
    }

    private RecyclerView tiles() {
        return screen().findViewById(R.id.recycler_char);
    }

    private RecyclerView slots() {
        return screen().findViewById(R.id.recycler_answer);
    }

    private TextView tile(int position) {
        return (TextView) tiles().findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView slot(int position) {
        return (TextView) slots().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Tiles and slots arrive from io work after the click, so this waits for the game fragment and
     * for the expected number of tile and slot views.
     */
    private void openLevel(int position, int tileCount, int slotCount) {
        cell(activity, position).performClick();
        Testing.waitFor(() -> shown(activity) instanceof GameFragment && screen() != null
                && tiles().getChildCount() == tileCount && slots().getChildCount() == slotCount);
    }

    /**
     * Idles the main looper after the click, so the adapter notifications and the work the click
     * posted have run.
     */
    private void tap(View view) {
        view.performClick();
        Testing.waitFor(() -> true);
    }

    private List<String> slotTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < slots().getChildCount(); i++) texts.add(slot(i).getText().toString());
        return texts;
    }

    /**
     * Tiles are told apart by id, not position, because their positions can change when a level is
     * reopened.
     */
    private String tileId(int position) {
        return ((CharacterAdapter) tiles().getAdapter()).getCharacters().get(position).getId();
    }

    private List<String> hiddenTileIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < tiles().getChildCount(); i++) {
            if (tile(i).getVisibility() == View.INVISIBLE) ids.add(tileId(i));
        }
        return ids;
    }

    /** Taps, for each letter, the first visible tile that shows it. */
    private void spell(String letters) {
        for (char letter : letters.toCharArray()) {
            for (int i = 0; ; i++) {
                if (tile(i).getVisibility() == View.VISIBLE && tile(i).getText().toString().equals(String.valueOf(letter))) {
                    tap(tile(i));
                    break;
                }
            }
        }
    }

    /**
     * Goes through Testing.onIo so the repository's blocking call runs off the main thread.
     */
    private List<GameLevelAnswer> storedSlots(String level) {
        return Testing.onIo(() -> QuizRepository.findAnswers(level).blockingGet());
    }

    private List<GameLevel> storedLevels() {
        return Testing.onIo(() -> QuizRepository.getAllLevels().blockingGet());
    }

    @Test
    public void tappingTilesFillsSlotsAndTappingSlotsGivesTilesBack() {
        openLevel(0, 9, 10);
        // Slot 6 is the gap between the two words; it stays in the list but is INVISIBLE.
        assertEquals(View.INVISIBLE, slot(6).getVisibility());

        String letter = tile(4).getText().toString();
        // The tapped tile fills the first empty slot, 0, and hides while keeping its place, so the
        // grid still has nine children.
        tap(tile(4));
        assertEquals(letter, slot(0).getText().toString());
        assertEquals(View.INVISIBLE, tile(4).getVisibility());
        assertEquals(9, tiles().getChildCount());

        // Tapping a filled slot empties it and shows again the tile it took.
        tap(slot(0));
        assertEquals("", slot(0).getText().toString());
        assertEquals(View.VISIBLE, tile(4).getVisibility());
    }

    private void assertCompleted(String answer) {
        Testing.waitFor(() -> shown(activity) instanceof LevelCompletedFragment && screen() != null);
        assertEquals(answer, ((TextView) screen().findViewById(R.id.answer)).getText().toString());
        Testing.waitFor(() -> ((ImageView) screen().findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void rightAnswerFinishesLevelAndUnlocksNext() {
        openLevel(0, 9, 10);
        spell("SpongeBob");

        assertCompleted("Sponge Bob");
        // Finishing the level is stored and opens the second level. The condition is polled
        // because these writes run on io threads.
        Testing.waitFor(() -> storedLevels().get(0).isFinished() && storedLevels().get(1).isOpened());
    }

    @Test
    public void wrongAnswerShakesSlotsAndFinishesNothing() {
        openLevel(0, 9, 10);
        // The one tile still visible fills the last slot. With every slot full but spelled wrong,
        // the slots get an animation and the level stays open and unfinished.
        spell("boBegnop");
        int last = 0;
        while (tile(last).getVisibility() == View.INVISIBLE) last++;
        tile(last).performClick();

        assertNotNull(slots().getAnimation());
        Testing.waitFor(() -> true);
        assertTrue(shown(activity) instanceof GameFragment);
        assertFalse(storedLevels().get(0).isFinished());
    }

    @Test
    public void hintPutsRightLetterIntoFirstWrongSlot() {
        openLevel(0, 9, 10);
        // Slot 0 now holds o where S belongs. wrongTile becomes the index of the hidden tile that
        // went there.
        spell("o");
        int wrongTile = 0;
        while (tile(wrongTile).getVisibility() == View.VISIBLE) wrongTile++;

        // The hint gives the o tile back, fills slot 0 from a free S tile and hides that tile, so
        // exactly one tile is hidden.
        tap(screen().findViewById(R.id.hint));

        assertEquals("S", slot(0).getText().toString());
        assertEquals(View.VISIBLE, tile(wrongTile).getVisibility());
        assertEquals(1, hiddenTileIds().size());
        // A slot filled by a hint ignores taps.
        tap(slot(0));
        assertEquals("S", slot(0).getText().toString());

        // Eight more hints fill the other eight letter slots one at a time; the last one completes
        // the answer.
        for (int i = 0; i < 8; i++) tap(screen().findViewById(R.id.hint));
        assertCompleted("Sponge Bob");
    }

    /**
     * Presses hint until the game fragment is replaced, whatever the length of the level's answer.
     */
    private void solveWithHints() {
        while (shown(activity) instanceof GameFragment) tap(screen().findViewById(R.id.hint));
        Testing.waitFor(() -> shown(activity) instanceof LevelCompletedFragment && screen() != null);
    }

    @Test
    public void nextLevelPlaysOnAndAfterLastGoesBackToLevels() {
        openLevel(0, 9, 10);
        solveWithHints();
        // The button on the completed screen opens the next level, whose answer takes six slots.
        tap(screen().findViewById(R.id.button));
        Testing.waitFor(() -> shown(activity) instanceof GameFragment && screen() != null && slots().getChildCount() == 6);
        assertEquals("Level 2", ((TextView) screen().findViewById(R.id.toolbar_title)).getText().toString());

        // Levels 2 to 6 are solved in turn. After the last, the button leads back to the grid,
        // where every cell shows its number and image and finished_all_levels is set.
        for (int level = 2; level <= 6; level++) {
            Testing.waitFor(() -> shown(activity) instanceof GameFragment && screen() != null && slots().getChildCount() > 0);
            solveWithHints();
            tap(screen().findViewById(R.id.button));
        }

        Testing.waitFor(() -> shown(activity) instanceof LevelsFragment && LevelsScreenTest.grid(activity).getChildCount() == 6);
        for (int i = 0; i < 6; i++) {
            int position = i;
            assertEquals(String.valueOf(i + 1), ((TextView) cell(activity, i).findViewById(R.id.level_number)).getText().toString());
            Testing.waitFor(() -> ((ImageView) cell(activity, position).findViewById(R.id.level_iv)).getDrawable() != null);
        }
        assertTrue(App.getInstance().getSharedPreferences("quiz_prefs", Context.MODE_PRIVATE)
                .getBoolean("finished_all_levels", false));
    }

    @Test
    public void leftGameKeepsItsSlotsAndTiles() {
        // One io thread: the reopened level's tiles then always arrive before its slots.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        openLevel(0, 9, 10);
        tap(tile(2));
        tap(tile(7));
        // Slots 0 and 1 now hold the tiles from positions 2 and 7.
        String first = tileId(2);
        String second = tileId(7);
        List<String> texts = slotTexts();
        List<String> hidden = hiddenTileIds();

        // Leaves and reopens until position 7 holds a different tile, so the saved slots must be
        // pointed at tiles that have moved. Waiting for stored slot 1 to be revealed makes sure
        // the slots were written before the level is reopened.
        do {
            tap(screen().findViewById(R.id.action_up));
            Testing.waitFor(() -> shown(activity) instanceof LevelsFragment && storedSlots("1").get(1).isRevealed());
            Testing.waitFor(() -> LevelsScreenTest.grid(activity).getChildCount() == 6);
            openLevel(0, 9, 10);
        } while (tileId(7).equals(second));

        assertEquals(texts, slotTexts());
        assertEquals(hidden.size(), hiddenTileIds().size());
        assertTrue(hiddenTileIds().containsAll(hidden));
        // Emptying slot 1 must show its tile at the tile's new position, which leaves only the
        // first tile hidden.
        tap(slot(1));
        assertEquals("", slot(1).getText().toString());
        assertEquals(Collections.singletonList(first), hiddenTileIds());
    }

    @Test
    public void leavingBeforeTilesArriveGoesBackToLevels() {
        // io work never runs: the level's tiles and slots do not arrive.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        // With io work stalled, the game fragment shows without a tile adapter, and going back
        // must still return to the level grid.
        cell(activity, 0).performClick();
        Testing.waitFor(() -> shown(activity) instanceof GameFragment && screen() != null);
        assertNull(tiles().getAdapter());

        activity.onBackPressed();
        Testing.waitFor(() -> shown(activity) instanceof LevelsFragment);
    }

    @Test
    public void finishedLevelReplaysFromEmpty() {
        openLevel(0, 9, 10);
        spell("SpongeBob");
        assertCompleted("Sponge Bob");

        activity.onBackPressed();
        Testing.waitFor(() -> shown(activity) instanceof LevelsFragment && LevelsScreenTest.grid(activity).getChildCount() == 6);
        // Before reopening, the test waits until stored slot 0 is no longer revealed.
        Testing.waitFor(() -> !storedSlots("1").get(0).isRevealed());
        openLevel(0, 9, 10);

        // The replay starts with every slot empty and every tile shown.
        for (String text : slotTexts()) assertEquals("", text);
        assertTrue(hiddenTileIds().isEmpty());
    }
}
