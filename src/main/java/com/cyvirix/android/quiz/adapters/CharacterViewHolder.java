/*
 * View holder for a character tile, keeping its name view and the CharacterAdapter it belongs to.
 */
package com.cyvirix.android.quiz.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

final class CharacterViewHolder extends RecyclerView.ViewHolder {

    TextView characterName;

    final CharacterAdapter owner;


    CharacterViewHolder(CharacterAdapter adapter, View itemView) {
        super(itemView);

        this.owner = adapter;
        characterName = itemView.findViewById(R.id.character);
        // Attached once at creation; the listener reads the adapter position on each click.
        itemView.setOnClickListener(new CharacterClickListener(this));
    }
}
