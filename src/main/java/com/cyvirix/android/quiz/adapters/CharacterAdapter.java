package com.cyvirix.android.quiz.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.cyvirix.android.quiz.Utils.listeners.OnAnswerListener;
import com.cyvirix.android.quiz.database.entity.GameCharacter;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter tiles. A tile whose letter stands in the answer is selected and hidden, keeping its
 * place in the grid.
 */
public final class CharacterAdapter extends RecyclerView.Adapter {
    private final List<GameCharacter> characters;
    private final OnAnswerListener listener;
    private final int count;

    CharacterAdapter(CharacterListBuilder builder) {
        this.characters = builder.getCharacters();
        this.listener = builder.getListener();
        this.count = builder.getCount();
        placeAnswers();
    }

    /**
     * Tiles saved in the answer tell their slots where the shuffle has put them.
     */
    public void placeAnswers() {
        List<Pair<GameCharacter, Integer>> placed = new ArrayList<>();
        for (int i = 0; i < characters.size(); i++) {
            if (characters.get(i).isSelected()) placed.add(new Pair<>(characters.get(i), i));
        }
        if (!placed.isEmpty()) listener.onAnswersSelected(placed);
    }

    GameCharacter getItem(int position) {
        return characters.get(position);
    }

    /**
     * A visible tile goes to the answer while it has an empty slot; there are count slots.
     */
    void onItemClick(GameCharacter character, int position) {
        if (character.isSelected() || selectedCount() >= count) return;
        character.setSelected(true);
        notifyItemChanged(position);
        listener.onAnswerSelected(character, position);
    }

    private int selectedCount() {
        int selected = 0;
        for (GameCharacter character : characters) {
            if (character.isSelected()) selected++;
        }
        return selected;
    }

    /**
     * Moves the tile at position between the answer and the grid: a hidden tile shows again, a
     * visible one (taken by a hint) hides.
     */
    public void restoreCharacter(int position) {
        GameCharacter character = characters.get(position);
        character.setSelected(!character.isSelected());
        notifyItemChanged(position);
    }

    public List<GameCharacter> getCharacters() {
        return characters;
    }

    /**
     * Every tile, so that tiles given back since the last save are stored as well.
     */
    public List<GameCharacter> getUsedCharacters() {
        return characters;
    }

    @Override
    public int getItemCount() {
        return characters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_character, parent, false);
        return new CharacterViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CharacterViewHolder h = (CharacterViewHolder) holder;
        GameCharacter character = characters.get(position);
        h.characterName.setText(character.getName());
        h.itemView.setVisibility(character.isSelected() ? View.INVISIBLE : View.VISIBLE);
    }
}
