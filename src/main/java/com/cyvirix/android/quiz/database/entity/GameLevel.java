/*
 * Room entity and Parcelable for one quiz level, keyed by its level string; Gson fills it from
 * JSON fields named level, image_url, question and answer. Three flags record whether the level is
 * opened, finished and answer-completed. Parcelling writes four strings and then three bytes, the
 * Parcel constructor reads them back in the same order, and GameLevelCreator serves as the
 * CREATOR. Identity rests on the level string alone: equals and hashCode ignore every other field,
 * so lists of levels can be deduplicated by level string.
 */
package com.cyvirix.android.quiz.database.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@Entity(indices = {
        @Index("level")
})
public final class GameLevel implements Parcelable {

    @PrimaryKey
    @SerializedName("level")
    private String level;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String correctAnswer;
    private boolean isOpened;
    private boolean isFinished;
    private boolean isAnswerCompleted;

    public GameLevel() {}

    // Must read in exactly the order writeToParcel writes; a byte is decoded as true when it is
    // non-zero.
    protected GameLevel(Parcel in) {
        level = in.readString();
        imageUrl = in.readString();
        question = in.readString();
        correctAnswer = in.readString();
        isOpened = in.readByte() != 0;
        isFinished = in.readByte() != 0;
        isAnswerCompleted = in.readByte() != 0;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setOpened(boolean opened) {
        this.isOpened = opened;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFinished(boolean finished) {
        this.isFinished = finished;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswerCompleted(boolean answerCompleted) {
        this.isAnswerCompleted = answerCompleted;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level);
        dest.writeString(imageUrl);
        dest.writeString(question);
        dest.writeString(correctAnswer);
        // Each boolean goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isOpened ? 1 : 0));
        dest.writeByte((byte) (isFinished ? 1 : 0));
        dest.writeByte((byte) (isAnswerCompleted ? 1 : 0));
    }

    public boolean isOpened() {
        return isOpened;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        // Compares exact classes rather than using instanceof; because the class is final, both
        // give the same result.
        if(getClass() != obj.getClass()) {
            return false;
        }
        GameLevel other = (GameLevel) obj;
        // Only the level string is compared, and a null level on the other object throws
        // NullPointerException. Two levels with the same string but different questions count as
        // equal.
        return other.level.equals(level);
    }

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isAnswerCompleted() {
        return isAnswerCompleted;
    }

    // Like equals, uses only the level string, which must be non-null.
    @Override
    public int hashCode() {
        int hash = 17;
        hash = hash * 31 + level.hashCode();
        return hash;
    }

    public static final Creator<GameLevel> CREATOR = new GameLevelCreator();
}
