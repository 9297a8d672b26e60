/*
 * Checks the game's rules below the screens: how a level's answer becomes answer slots and letter
 * tiles, how MainViewModel.openLevel picks the current level, and how QuizRepository stores tiles
 * and slots with their flags and returns them. Levels are built in memory by level() and split by
 * AnswerSplitter.INSTANCE and CharacterLoader.loadCharacters. The storage test writes and reads
 * through Testing.onIo after QuizRepository.getInstance(). Each test starts from
 * Testing.freshApp() in setUp.
 */
package com.cyvirix.android.quiz.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvirix.android.quiz.QuizRepository;
import com.cyvirix.android.quiz.Testing;
import com.cyvirix.android.quiz.Utils.CharacterLoader;
import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;
import com.cyvirix.android.quiz.database.relation.GameLevelAnswerLink;
import com.cyvirix.android.quiz.database.relation.GameLevelCharacterLink;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    @Before
    public void setUp() throws Exception {
        Testing.freshApp();
    }

    /**
     * Builds an in-memory level with only its number, question and answer set; nothing here gives
     * it an image URL.
     */
    private static GameLevel level(String number, String answer) {
        GameLevel level = new GameLevel();
        level.setLevel(number);
        level.setQuestion("Question " + number);
        level.setCorrectAnswer(answer);
        return level;
    }

    @Test
    public void answerWithSpaceGivesSlotsForEveryCharacterAndTilesForLetters() throws Exception {
        // "Tom Cat" has 7 characters, of which 6 are letters, so the slots and tiles below must
        // differ by the one space.
        GameLevel level = level("7", "Tom Cat");

        List<GameLevelAnswer> slots = AnswerSplitter.INSTANCE.apply(level);
        List<GameCharacter> tiles = CharacterLoader.loadCharacters(level).blockingGet();

        // Every character gets a slot, the space included, so slot 3 holds the letter " ". Each
        // slot starts with empty text and the level number "7" as its level id.
        assertEquals(7, slots.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(i, slots.get(i).getIndex());
            assertEquals(String.valueOf("Tom Cat".charAt(i)), slots.get(i).getLetter());
            assertEquals("", slots.get(i).getText());
            assertEquals("7", slots.get(i).getLevelId());
        }
        StringBuilder letters = new StringBuilder();
        HashSet<String> ids = new HashSet<>();
        // Tiles come back in answer order, since their names joined must read "TomCat". Each
        // carries the level number in its symbol and is neither selected nor used.
        for (GameCharacter tile : tiles) {
            letters.append(tile.getName());
            ids.add(tile.getId());
            assertEquals("7", tile.getSymbol());
            assertFalse(tile.isSelected() || tile.isUsed());
        }
        assertEquals("TomCat", letters.toString());
        // Six distinct ids for six tiles, so no two tiles share an id even though they belong to
        // one level.
        assertEquals(6, ids.size());
    }

    /**
     * Puts the test's own list into the view model's levels holder, so openLevel works on these
     * very objects and assertSame can compare identities.
     */
    private static MainViewModel viewModelWith(List<GameLevel> levels) {
        MainViewModel viewModel = new MainViewModel(RuntimeEnvironment.getApplication());
        viewModel.getLevels().setValue(levels);
        return viewModel;
    }

    @Test
    public void openLevelPicksTheNextUnfinishedLevel() {
        List<GameLevel> levels = new ArrayList<>();
        for (int i = 1; i <= 4; i++) levels.add(level(String.valueOf(i), "Answer"));
        MainViewModel viewModel = viewModelWith(levels);

        // Trace with levels 1 to 4: opening finished level 2 opens level 3 and makes it current.
        // With 3 and 4 finished, opening 3 leaves none current, and so does opening 4, so the
        // still unfinished level 1 before them is not picked. Opening the unfinished level 1 makes
        // it current itself.
        levels.get(1).setFinished(true);
        viewModel.openLevel(levels.get(1));
        assertTrue(levels.get(2).isOpened());
        assertSame(levels.get(2), viewModel.getCurrentLevel());

        levels.get(3).setFinished(true);
        levels.get(2).setFinished(true);
        viewModel.openLevel(levels.get(2));
        assertNull(viewModel.getCurrentLevel());

        viewModel.openLevel(levels.get(3));
        assertNull(viewModel.getCurrentLevel());

        viewModel.openLevel(levels.get(0));
        assertSame(levels.get(0), viewModel.getCurrentLevel());
    }

    @Test
    public void storedTilesAndSlotsComeBackWithTheirFlags() throws Exception {
        // Sets one tile selected, another used, and slot 2 filled with every flag, a count and a
        // hint, then checks that each survives a store-and-read round trip and a later update.
        GameLevel level = level("8", "Tom Cat");
        List<GameCharacter> tiles = CharacterLoader.loadCharacters(level).blockingGet();
        tiles.get(0).setSelected(true);
        tiles.get(1).setUsed(true);
        List<GameLevelCharacterLink> tileLinks = new ArrayList<>();
        for (GameCharacter tile : tiles) tileLinks.add(new GameLevelCharacterLink("8", tile.getId()));
        List<GameLevelAnswer> slots = AnswerSplitter.INSTANCE.apply(level);
        GameLevelAnswer filled = slots.get(2);
        filled.setText("m");
        filled.setRevealed(true);
        filled.setSelected(true);
        filled.setCorrect(true);
        filled.setCount(5);
        filled.setHint(tiles.get(2).getId());
        List<GameLevelAnswerLink> slotLinks = new ArrayList<>();
        for (GameLevelAnswer slot : slots) slotLinks.add(new GameLevelAnswerLink("8", slot.getId()));
        // The slots are stored in reverse, so findAnswers must itself return them sorted by index
        // 0 to 6.
        Collections.reverse(slots);

        QuizRepository.getInstance();
        Testing.onIo(() -> {
            QuizRepository.insertLevels(Collections.singletonList(level));
            QuizRepository.insertCharacters(tiles);
            QuizRepository.insertCharacterLinks(tileLinks);
            QuizRepository.insertAnswers(slots);
            QuizRepository.insertAnswerLinks(slotLinks);
            return true;
        });

        // Tile order on reading is not relied on; each stored tile is matched to its original by
        // id through indexOf.
        List<GameCharacter> storedTiles = Testing.onIo(() -> QuizRepository.searchCharacters("8").blockingGet());
        assertEquals(6, storedTiles.size());
        for (GameCharacter stored : storedTiles) {
            int i = indexOf(tiles, stored.getId());
            assertEquals(tiles.get(i).getName(), stored.getName());
            assertEquals("8", stored.getSymbol());
            assertEquals(i == 0, stored.isSelected());
            assertEquals(i == 1, stored.isUsed());
        }
        List<GameLevelAnswer> storedSlots = Testing.onIo(() -> QuizRepository.findAnswers("8").blockingGet());
        assertEquals(7, storedSlots.size());
        for (int i = 0; i < 7; i++) assertEquals(i, storedSlots.get(i).getIndex());
        GameLevelAnswer slot = storedSlots.get(2);
        assertEquals("m", slot.getText());
        // The letter stays what the split gave, since "Tom Cat".charAt(2) is 'm'.
        assertEquals("m", slot.getLetter());
        assertEquals(5, slot.getCount());
        assertEquals(tiles.get(2).getId(), slot.getHint());
        assertEquals("8", slot.getLevelId());
        assertTrue(slot.isRevealed() && slot.isSelected() && slot.isCorrect());
        // Slot 3, the space, was never touched and must come back with all three flags false.
        assertFalse(storedSlots.get(3).isRevealed() || storedSlots.get(3).isSelected() || storedSlots.get(3).isCorrect());

        // Clearing slot 2's reveal and tile 0's selection and updating both lists must leave no
        // tile selected, since tile 1 was only marked used.
        slot.setRevealed(false);
        storedTiles.get(indexOf(storedTiles, tiles.get(0).getId())).setSelected(false);
        Testing.onIo(() -> {
            QuizRepository.updateAnswers(storedSlots);
            QuizRepository.updateCharacters(storedTiles);
            return true;
        });
        assertFalse(Testing.onIo(() -> QuizRepository.findAnswers("8").blockingGet()).get(2).isRevealed());
        for (GameCharacter stored : Testing.onIo(() -> QuizRepository.searchCharacters("8").blockingGet())) {
            assertFalse(stored.isSelected());
        }
    }

    /**
     * Throws AssertionError, so an id missing from the list fails the test rather than giving -1.
     */
    private static int indexOf(List<GameCharacter> tiles, String id) {
        for (int i = 0; i < tiles.size(); i++) if (tiles.get(i).getId().equals(id)) return i;
        throw new AssertionError("no tile " + id);
    }
}
