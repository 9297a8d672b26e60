/*
 * Collects the settings for an AnswerAdapter through chained setters. build passes the builder
 * itself to the AnswerAdapter constructor, which reads the values back through the package-private
 * getters. Setters overwrite earlier values, and anything never set stays null, or 0 for the
 * answer count.
 */
package com.cyvirix.android.quiz.adapters;

import android.content.Context;

import com.cyvirix.android.quiz.Utils.listeners.OnAnswerCheckListener;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;

import java.util.List;

public final class CharacterAnswersBuilder {
    private List<GameLevelAnswer> characters;
    private String query;
    private Context context;
    private OnAnswerCheckListener listener;
    private int answerCount;

    final OnAnswerCheckListener getListener() {
        return listener;
    }

    public final CharacterAnswersBuilder setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
        return this;
    }

    public final CharacterAnswersBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public final CharacterAnswersBuilder setListener(OnAnswerCheckListener listener) {
        this.listener = listener;
        return this;
    }

    public final CharacterAnswersBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    public final CharacterAnswersBuilder setCharacters(List<GameLevelAnswer> characters) {
        // The list is kept by reference, not copied, so the adapter and the caller share it.
        this.characters = characters;
        return this;
    }

    final List<GameLevelAnswer> getCharacters() {
        return characters;
    }

    final String getQuery() {
        return query;
    }

    final Context getContext() {
        return context;
    }

    final int getAnswerCount() {
        return answerCount;
    }

    public final AnswerAdapter build() {
        // Each call creates a new adapter from the current values, so the builder can be reused.
        return new AnswerAdapter(this);
    }
}
