package com.cyvirix.android.quiz.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.cyvirix.android.quiz.Utils.listeners.OnAnswerCheckListener;
import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;

import io.reactivex.Observable;

import java.util.List;

/**
 * The answer slots. A filled slot is revealed, holds its tile's letter in text, the tile's id in
 * hint and the tile's grid position in count; selected marks a slot filled by a hint. A slot whose
 * letter is a space is a gap and takes no tile.
 *
 * The listener hears onCharacterRestored(tile position) when a tile leaves or joins the grid,
 * and, once no slot is empty, onCorrectAnswer for the right answer or onWrongAnswer for a wrong
 * one.
 */
public final class AnswerAdapter extends RecyclerView.Adapter {
    private final List<GameLevelAnswer> answers;
    private final String query;
    private final OnAnswerCheckListener listener;

    AnswerAdapter(CharacterAnswersBuilder builder) {
        this.answers = builder.getCharacters();
        this.query = builder.getQuery();
        this.listener = builder.getListener();
    }

    GameLevelAnswer getItem(int position) {
        return answers.get(position);
    }

    /**
     * A slot filled by a tap empties and gives its tile back; others do nothing.
     */
    void onItemClick(GameLevelAnswer answer, int position) {
        if (!answer.isRevealed() || answer.isSelected()) return;
        giveBack(answer, position);
    }

    public void addCharacter(GameCharacter character, int position) {
        int slot = firstEmptySlot();
        if (slot < 0) return;
        fill(slot, character, position, false);
        checkAnswer();
    }

    /**
     * Points the slots that hold these tiles at the tiles' present grid positions.
     */
    public void restoreAnswers(List<Pair<GameCharacter, Integer>> pairs) {
        Observable.fromIterable(pairs)
                .map(new PairMapper(this))
                .toList()
                .subscribe(new ResultHandler(this));
    }

    Object mapPair(Pair pair) {
        GameCharacter character = (GameCharacter) pair.first;
        for (GameLevelAnswer answer : answers) {
            if (answer.isRevealed() && character.getId().equals(answer.getHint())) {
                answer.setCount((Integer) pair.second);
            }
        }
        return pair;
    }

    /**
     * The first slot without its right letter gets it from a free tile; a wrong tile in that slot
     * goes back first, and when no tile with the letter is free, the slot that holds it wrongly
     * gives it up.
     */
    public void showHint(List<GameCharacter> characters) {
        for (int i = 0; i < answers.size(); i++) {
            GameLevelAnswer answer = answers.get(i);
            if (isGap(answer) || holdsRightLetter(answer)) continue;
            if (answer.isRevealed()) giveBack(answer, i);

            int tile = freeTile(characters, answer.getLetter());
            for (int j = 0; tile < 0 && j < answers.size(); j++) {
                GameLevelAnswer other = answers.get(j);
                if (other.isRevealed() && !holdsRightLetter(other) && answer.getLetter().equals(other.getText())) {
                    giveBack(other, j);
                    tile = freeTile(characters, answer.getLetter());
                }
            }
            if (tile < 0) return;
            fill(i, characters.get(tile), tile, true);
            listener.onCharacterRestored(tile);
            checkAnswer();
            return;
        }
    }

    /**
     * True when the filled slots spell the answer without its spaces.
     */
    public boolean isAnswerCompleted() {
        StringBuilder spelled = new StringBuilder();
        for (GameLevelAnswer answer : answers) {
            if (isGap(answer)) continue;
            if (!answer.isRevealed()) return false;
            spelled.append(answer.getText());
        }
        return spelled.toString().equals(query);
    }

    public List<GameLevelAnswer> getSelectedAnswers() {
        return answers;
    }

    private static boolean isGap(GameLevelAnswer answer) {
        return " ".equals(answer.getLetter());
    }

    private static boolean holdsRightLetter(GameLevelAnswer answer) {
        return answer.isRevealed() && answer.getLetter().equals(answer.getText());
    }

    private static int freeTile(List<GameCharacter> characters, String letter) {
        for (int i = 0; i < characters.size(); i++) {
            if (!characters.get(i).isSelected() && letter.equals(characters.get(i).getName())) return i;
        }
        return -1;
    }

    private int firstEmptySlot() {
        for (int i = 0; i < answers.size(); i++) {
            if (!isGap(answers.get(i)) && !answers.get(i).isRevealed()) return i;
        }
        return -1;
    }

    private void fill(int slot, GameCharacter character, int position, boolean fromHint) {
        GameLevelAnswer answer = answers.get(slot);
        answer.setText(character.getName());
        answer.setHint(character.getId());
        answer.setCount(position);
        answer.setSelected(fromHint);
        answer.setRevealed(true);
        notifyItemChanged(slot);
    }

    private void giveBack(GameLevelAnswer answer, int slot) {
        answer.setText("");
        answer.setRevealed(false);
        answer.setSelected(false);
        notifyItemChanged(slot);
        listener.onCharacterRestored(answer.getCount());
    }

    private void checkAnswer() {
        if (firstEmptySlot() >= 0) return;
        if (isAnswerCompleted()) {
            listener.onCorrectAnswer();
        } else {
            listener.onWrongAnswer();
        }
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_character_answer, parent, false);
        return new CharacterAnswerViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CharacterAnswerViewHolder h = (CharacterAnswerViewHolder) holder;
        GameLevelAnswer answer = answers.get(position);
        h.answerText.setText(answer.isRevealed() ? answer.getText() : "");
        h.itemView.setVisibility(isGap(answer) ? View.INVISIBLE : View.VISIBLE);
    }
}
