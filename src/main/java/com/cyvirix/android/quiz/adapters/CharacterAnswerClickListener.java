/*
 * Click handler for one answer cell; it forwards the tapped answer and its position to the owning
 * AnswerAdapter.
 */
package com.cyvirix.android.quiz.adapters;

import android.view.View;

import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;

final class CharacterAnswerClickListener implements View.OnClickListener {
    private final CharacterAnswerViewHolder holder;

    CharacterAnswerClickListener(CharacterAnswerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        AnswerAdapter parent = holder.parent;
        // The position is read at click time, so a recycled holder reports the item it currently
        // shows.
        GameLevelAnswer answer = parent.getItem(holder.getAdapterPosition());
        parent.onItemClick(answer, holder.getAdapterPosition());
    }
}
