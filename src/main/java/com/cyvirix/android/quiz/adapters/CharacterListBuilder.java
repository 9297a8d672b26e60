/*
 * Gathers the listener, count and character list for a CharacterAdapter; build hands the builder
 * to the adapter's constructor, which reads them through the package-private getters.
 */
package com.cyvirix.android.quiz.adapters;

import com.cyvirix.android.quiz.Utils.listeners.OnAnswerListener;
import com.cyvirix.android.quiz.database.entity.GameCharacter;

import java.util.List;

public final class CharacterListBuilder {
    private OnAnswerListener listener;
    private int count;
    private List<GameCharacter> characters;

    /**
     * All fields start unset: listener and characters are null and count is 0 until a setter fills
     * them.
     */
    public CharacterListBuilder() {
    }

    final OnAnswerListener getListener() {
        return listener;
    }

    public final CharacterListBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public final CharacterListBuilder setListener(OnAnswerListener listener) {
        this.listener = listener;
        return this;
    }

    public final CharacterListBuilder setCharacters(List<GameCharacter> characters) {
        // Stored by reference, so later changes to the caller's list reach the adapter.
        this.characters = characters;
        return this;
    }

    final List<GameCharacter> getCharacters() {
        return characters;
    }

    final int getCount() {
        return count;
    }

    public final CharacterAdapter build() {
        return new CharacterAdapter(this);
    }
}
