/*
 * Callback the level grid uses to report which level was tapped.
 */
package com.cyvirix.android.quiz.Utils.listeners;

import com.cyvirix.android.quiz.database.entity.GameLevel;

public interface OnLevelClickListener {
    void onLevelSelected(GameLevel level);
}
