/*
 * Click handler for a character tile; it hands the tapped GameCharacter and its position to
 * CharacterAdapter.onItemClick.
 */
package com.cyvirix.android.quiz.adapters;

import android.view.View;

import com.cyvirix.android.quiz.database.entity.GameCharacter;

final class CharacterClickListener implements View.OnClickListener {
    private final CharacterViewHolder holder;

    CharacterClickListener(CharacterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CharacterAdapter adapter = holder.owner;
        // Looked up at click time so the item matches what the holder currently shows.
        GameCharacter character = adapter.getItem(holder.getAdapterPosition());
        adapter.onItemClick(character, holder.getAdapterPosition());
    }
}
