/*
 * Declares the Room database over five entity classes, with CharacterConverter handling column
 * conversion, and hands out one shared instance opened on the application context in the file
 * "app-database". Queries go through gameLevelDao().
 */
package com.cyvirix.android.quiz.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.cyvirix.android.quiz.App;
import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;
import com.cyvirix.android.quiz.database.relation.GameLevelAnswerLink;
import com.cyvirix.android.quiz.database.relation.GameLevelCharacterLink;
import com.cyvirix.android.quiz.database.dao.GameLevelDao;

@Database(entities =
        {
                GameLevel.class,
                GameLevelAnswer.class,
                GameCharacter.class,
                GameLevelAnswerLink.class,
                GameLevelCharacterLink.class
        },
        version = 1,
        exportSchema = false)
@TypeConverters({CharacterConverter.class})
public abstract class AppDb extends RoomDatabase {

    // Stays null until the first getInstance call; after that, every call returns this same
    // object.
    private static AppDb instance;

    public abstract GameLevelDao gameLevelDao();

    public static AppDb getInstance() {
        if (instance == null) {
            // Depends on App.getInstance() already returning a usable context when the database is
            // first requested.
            instance = Room.databaseBuilder(App.getInstance(), AppDb.class, "app-database").build();
        }

        return instance;
    }

}
