/*
 * View holder for a level cell, holding its number text view, its image view and the owning
 * adapter, which the click listener reads.
 */
package com.cyvirix.android.quiz.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

final class LevelViewHolder extends RecyclerView.ViewHolder {

    TextView levelNumber;
    ImageView levelImage;

    final LevelAdapter owner;

    LevelViewHolder(LevelAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        levelNumber = itemView.findViewById(R.id.level_number);
        levelImage = itemView.findViewById(R.id.level_iv);
        // Set once per holder; LevelAdapter.onBindViewHolder only changes the views' content.
        itemView.setOnClickListener(new LevelClickListener(this));
    }
}
