/*
 * Room join row that ties a level to a GameCharacter, keyed by the pair of ids so each pair is
 * stored at most once. Both foreign keys cascade on delete, so the link goes away when its level
 * or character row is removed, and each column is indexed on its own. Unlike GameLevelAnswerLink,
 * its fields are not final, and a no-argument constructor exists alongside the two-argument one.
 * CharacterLinkMapper builds these rows in the view model.
 */
package com.cyvirix.android.quiz.database.relation;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.support.annotation.NonNull;

import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;

@Entity(primaryKeys = {"gameLevelId", "gameLevelCharacterId"}, foreignKeys = {
        @ForeignKey(entity = GameLevel.class,
                parentColumns = "level",
                childColumns = "gameLevelId", onDelete = ForeignKey.CASCADE ),
        @ForeignKey(entity = GameCharacter.class,
                parentColumns = "id",
                childColumns = "gameLevelCharacterId", onDelete = ForeignKey.CASCADE)
}, indices = {
        @Index(value = "gameLevelId"),
        @Index(value = "gameLevelCharacterId")
})
public final class GameLevelCharacterLink {

    @NonNull private String gameLevelId;
    @NonNull private String gameLevelCharacterId;

    public GameLevelCharacterLink() {}

    public GameLevelCharacterLink(String gameLevelId, String gameLevelCharacterId) {
        this.gameLevelId = gameLevelId;
        this.gameLevelCharacterId = gameLevelCharacterId;
    }

    @NonNull
    public String getGameLevelId() {
        return gameLevelId;
    }

    @NonNull
    public String getGameLevelCharacterId() {
        return gameLevelCharacterId;
    }
}
