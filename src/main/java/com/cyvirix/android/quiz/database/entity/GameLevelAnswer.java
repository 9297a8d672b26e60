/*
 * Room entity for one letter slot of a level's answer, keyed by a string id and tied to its level
 * through levelId and index. letter holds the expected character and text holds the player's
 * entry. AnswerSplitter fills id, text, levelId, index and letter, and leaves count, hint and
 * correct at their defaults. selected and revealed start false, and saveProgress sets both back to
 * false when it resets a finished, answer-completed level.
 */
package com.cyvirix.android.quiz.database.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

@Entity(indices = {
        @Index("id")
})
public final class GameLevelAnswer {

    @PrimaryKey
    private String id;
    private String text;
    private String hint;
    private String letter;
    private String levelId;
    // Zero-based position of the slot within the answer, as set by AnswerSplitter.
    private int index;
    private int count;
    private boolean correct;
    private boolean selected = false;
    private boolean revealed = false;

    public String getId() {
        return id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLetter() {
        return letter;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
    }

    public int getCount() {
        return count;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isRevealed() {
        return revealed;
    }

    public String getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }

    public String getHint() {
        return hint;
    }

    public boolean isCorrect() {
        return correct;
    }
}
