/*
 * Rebuilds a GameLevel from a Parcel through its Parcel constructor and allocates typed arrays; it
 * serves as GameLevel.CREATOR.
 */
package com.cyvirix.android.quiz.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class GameLevelCreator implements Parcelable.Creator<GameLevel> {

    @Override
    public GameLevel createFromParcel(Parcel in) {
        return new GameLevel(in);
    }

    @Override
    public GameLevel[] newArray(int size) {
        return new GameLevel[size];
    }
}
