/*
 * Room join row that ties one answer slot to one level, with the pair of ids as the composite
 * primary key, so the same pair is stored at most once. Foreign keys point at GameLevel.level and
 * GameLevelAnswer.id with cascading delete, so removing either parent row also removes the link.
 * Each column has its own index, which allows lookups in either direction. The ids are final and
 * are set only through the constructor.
 */
package com.cyvirix.android.quiz.database.relation;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.support.annotation.NonNull;

import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;

@Entity(primaryKeys = {"gameLevelId", "gameLevelAnswerId"}, foreignKeys = {
        @ForeignKey(entity = GameLevel.class, parentColumns = "level",
                childColumns = "gameLevelId", onDelete = ForeignKey.CASCADE),
        @ForeignKey(entity = GameLevelAnswer.class, parentColumns = "id",
                childColumns = "gameLevelAnswerId", onDelete = ForeignKey.CASCADE)
}, indices = {
        @Index(value = "gameLevelId"),
        @Index(value = "gameLevelAnswerId")
})
public final class GameLevelAnswerLink {

    @NonNull private final String gameLevelId;
    @NonNull private final String gameLevelAnswerId;

    public GameLevelAnswerLink(String gameLevelId, String gameLevelAnswerId) {
        this.gameLevelId = gameLevelId;
        this.gameLevelAnswerId = gameLevelAnswerId;
    }

    @NonNull
    public String getGameLevelId() {
        return gameLevelId;
    }

    @NonNull
    public String getGameLevelAnswerId() {
        return gameLevelAnswerId;
    }
}
