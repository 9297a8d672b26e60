/*
 * View holder for an answer cell, holding its text view and a link back to the adapter that
 * created it.
 */
package com.cyvirix.android.quiz.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

final class CharacterAnswerViewHolder extends RecyclerView.ViewHolder {
    TextView answerText;

    final AnswerAdapter parent;

    CharacterAnswerViewHolder(AnswerAdapter parent, View itemView) {
        super(itemView);

        this.parent = parent;
        answerText = itemView.findViewById(R.id.character_answer);
        // One listener per holder; it looks the item up on each click, so rebinding needs no new
        // listener.
        itemView.setOnClickListener(new CharacterAnswerClickListener(this));
    }
}
