/*
 * Click handler for a level cell; it plays a click animation and reports the cell's level to the
 * adapter's OnLevelClickListener.
 */
package com.cyvirix.android.quiz.adapters;

import android.view.View;
import android.view.animation.AnimationUtils;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

final class LevelClickListener implements View.OnClickListener {
    private final LevelViewHolder holder;

    LevelClickListener(LevelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(
                AnimationUtils.loadAnimation(this.holder.owner.context, R.anim.click_animation));
        // The level is looked up by current adapter position, so recycled cells report the level
        // they now show.
        this.holder.owner.levelListener.onLevelSelected(this.holder.owner.getLevel(this.holder.getAdapterPosition()));
    }
}
