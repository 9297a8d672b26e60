/*
 * Room entity for one letter tile, keyed by a string id, with a displayed symbol and a name. It
 * also has two flags, used and selected, both false on a new object. The view model's saveProgress
 * clears selected when it resets a finished, answer-completed level.
 */
package com.cyvirix.android.quiz.database.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

@Entity(indices = {
        @Index("id")
})
public final class GameCharacter  {

    @PrimaryKey
    private String id;
    private String symbol;
    private String name;
    private boolean used = false;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isUsed() {
        return used;
    }
}
