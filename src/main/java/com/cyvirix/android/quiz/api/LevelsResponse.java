package com.cyvirix.android.quiz.api;

import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The level server's JSON body: {"levels": [GameLevel...]}.
 */
public final class LevelsResponse {

    @SerializedName("levels")
    private List<GameLevel> levels;

    /**
     * Gson fills a mutable list, which MainViewModel edits in place.
     */
    public List<GameLevel> getLevels() {
        return levels;
    }
}
