/*
 * Robolectric tests of rules the level list relies on: which fetched levels removeAll keeps, the
 * offsets SpacingItemDecoration gives a four-column grid, the cell size SpanningGridLayoutManager
 * derives from its length, and where LevelAdapter announces appended levels. The helpers build
 * numbered levels and a RecyclerView measured and laid out at an exact size, so its children exist
 * before the assertions read them.
 */
package com.cyvirix.android.quiz;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvirix.android.quiz.Utils.uiUtils.SpacingItemDecoration;
import com.cyvirix.android.quiz.Utils.uiUtils.SpanningGridLayoutManager;
import com.cyvirix.android.quiz.adapters.LevelAdapter;
import com.cyvirix.android.quiz.adapters.LevelAdapterBuilder;
import com.cyvirix.android.quiz.database.entity.GameLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every level gets the same answer, so two levels built here differ only in number, question
     * and whatever the caller sets afterwards.
     */
    private static GameLevel level(int number, String question) {
        GameLevel level = new GameLevel();
        level.setLevel(String.valueOf(number));
        level.setQuestion(question);
        level.setCorrectAnswer("Answer");
        return level;
    }

    private LevelAdapter adapter(int levels) {
        List<GameLevel> list = new ArrayList<>();
        for (int i = 1; i <= levels; i++) list.add(level(i, "Question"));
        return new LevelAdapterBuilder().setLevels(list).setContext(context).build();
    }

    /**
     * Padding of 20 left and right and 10 top and bottom is taken from the length the grid shares.
     * Measuring with EXACTLY and then laying out creates the children that getChildAt returns.
     */
    private RecyclerView laidOut(RecyclerView.LayoutManager manager, int levels, int width, int height) {
        RecyclerView recycler = new RecyclerView(context);
        recycler.setPadding(20, 10, 20, 10);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter(levels));
        recycler.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, width, height);
        return recycler;
    }

    @Test
    public void fetchKeepsOnlyLevelsWhoseNumberIsNotStored() {
        List<GameLevel> fetched = new ArrayList<>(Arrays.asList(level(1, "New"), level(2, "New"), level(3, "New")));
        GameLevel storedFinished = level(2, "Old");
        storedFinished.setFinished(true);

        // removeAll drops each element that equals one in the argument. Levels 1 and 2 go although
        // their question and finished flag differ, so equality here rests on the level number
        // alone.
        fetched.removeAll(Arrays.asList(level(1, "Old"), storedFinished));

        assertEquals(1, fetched.size());
        assertEquals("3", fetched.get(0).getLevel());
    }

    @Test
    public void spacingGivesEdgesAndEvenGapsInFourColumns() {
        SpacingItemDecoration spacing = new SpacingItemDecoration(2, 8, false);
        RecyclerView grid = laidOut(new GridLayoutManager(context, 4), 8, 400, 800);
        // Each row gives left, top, right and bottom for one position. In every column left plus
        // right is 10: 8 at an outer edge, 2 inside. Positions 4 and 7 sit in columns 0 and 3 of
        // the second row and repeat those sides, but their top is 0 instead of 8.
        int[][] expected = {{8, 8, 2, 8}, {6, 8, 4, 8}, {4, 8, 6, 8}, {2, 8, 8, 8}, {8, 0, 2, 8}, {2, 0, 8, 8}};
        int[] positions = {0, 1, 2, 3, 4, 7};
        for (int i = 0; i < positions.length; i++) {
            Rect offsets = new Rect();
            spacing.getItemOffsets(offsets, grid.getChildAt(positions[i]), grid, null);
            assertEquals(new Rect(expected[i][0], expected[i][1], expected[i][2], expected[i][3]), offsets);
        }
    }

    @Test
    public void spanningGridSharesTheLengthAmongItsColumnsOrRows() {
        RecyclerView across = laidOut(new SpanningGridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false), 10, 1000, 400);
        // The width of 1000 less 40 of padding leaves 960. Ten items in two rows make five
        // columns, and 960 over 5 is 192.
        assertEquals(192, across.getChildAt(0).getLayoutParams().width);

        RecyclerView down = laidOut(new SpanningGridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false), 10, 400, 1000);
        // Ten items in four columns make three rows. The height of 1000 less 20 of padding leaves
        // 980, and 980 over 3 is about 326.7, expected as 327.
        assertEquals(327, down.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void addedLevelsAreAnnouncedAtTheOldEnd() {
        LevelAdapter levels = adapter(3);
        int[] inserted = new int[2];
        levels.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });

        // Three levels appended to the three already held are announced as one insert at the old
        // size, 3, with count 3.
        levels.addLevels(Arrays.asList(level(4, "New"), level(5, "New"), level(6, "New")));

        assertEquals(6, levels.getItemCount());
        assertEquals(3, inserted[0]);
        assertEquals(3, inserted[1]);
    }
}
