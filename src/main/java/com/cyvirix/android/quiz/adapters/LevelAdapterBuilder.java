/*
 * Holds the levels, context and click listener for a LevelAdapter; build passes itself to the
 * adapter, whose constructor copies the three references out once.
 */
package com.cyvirix.android.quiz.adapters;

import android.content.Context;

import com.cyvirix.android.quiz.Utils.listeners.OnLevelClickListener;
import com.cyvirix.android.quiz.database.entity.GameLevel;

import java.util.List;

public final class LevelAdapterBuilder {
    private List<GameLevel> levels;
    private Context context;
    private OnLevelClickListener listener;

    final OnLevelClickListener getListener() {
        return listener;
    }

    public final LevelAdapterBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public final LevelAdapterBuilder setListener(OnLevelClickListener listener) {
        this.listener = listener;
        return this;
    }

    public final LevelAdapterBuilder setLevels(List<GameLevel> levels) {
        // Not copied; the adapter will hold this list and later append to it, so the list must
        // support addAll.
        this.levels = levels;
        return this;
    }

    final List<GameLevel> getLevels() {
        return levels;
    }

    final Context getContext() {
        return context;
    }

    public final LevelAdapter build() {
        // Returns a fresh adapter on each call, all of them sharing the same level list.
        return new LevelAdapter(this);
    }
}
