/*
 * Shows the level grid, binding each cell from a GameLevel in one of three looks. Finished levels
 * show their image loaded by Glide, opened ones show a number on a placeholder drawable, and
 * locked ones show a lock drawable with the number hidden. Click handling lives in LevelViewHolder
 * and LevelClickListener, which read the context, the listener and getLevel from this adapter.
 */
package com.cyvirix.android.quiz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.cyvirix.android.quiz.Utils.listeners.OnLevelClickListener;
import com.cyvirix.android.quiz.database.entity.GameLevel;

import java.util.List;

public final class LevelAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the builder; addLevels appends to this same list, so the caller's
     * list grows too.
     */
    private List<GameLevel> levels;
    OnLevelClickListener levelListener;
    Context context;

    LevelAdapter(LevelAdapterBuilder builder) {
        this.levels = builder.getLevels();
        this.levelListener = builder.getListener();
        this.context = builder.getContext();
    }

    GameLevel getLevel(int index) {
        return this.levels.get(index);
    }

    @Override
    public final int getItemCount() {
        return levels.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_level, parent, false);
        return new LevelViewHolder(this, itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LevelViewHolder h = (LevelViewHolder) holder;
        GameLevel level = this.getLevel(position);
        // Finished is checked first, so a level that is both finished and opened shows its image.
        if (level.isFinished()) {
            com.bumptech.glide.Glide
                    .with(context)
                    .load(level.getImageUrl())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(h.levelImage);
            h.levelNumber.setText(level.getLevel());
            h.levelNumber.setVisibility(View.VISIBLE);
        } else if (level.isOpened()) {
            h.levelNumber.setText(level.getLevel());
            h.levelImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(this.context, R.drawable.bg_level_opened));
            h.levelNumber.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the cell's layout space; the text is also cleared so a
            // recycled cell shows no old number.
            h.levelNumber.setVisibility(View.INVISIBLE);
            h.levelNumber.setText("");
            h.levelImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(this.context, R.drawable.level_locked));
        }
    }

    public final void addLevels(List<GameLevel> levels) {
        this.levels.addAll(levels);
        // The start index is the old size: with 10 levels and 5 added, the size becomes 15 and
        // items 10 to 14 are reported as inserted.
        this.notifyItemRangeInserted(this.getItemCount() - levels.size(), levels.size());
    }
}
