/*
 * Concrete AppDb that supplies the pieces RoomDatabase asks for. It builds one GameLevelDaoImpl on
 * demand, names the five tables for change tracking, and creates an open helper that routes create
 * and open events through AppDbOpenDelegate. It also exposes protected RoomDatabase state so that
 * the delegate can fill it in.
 */
package com.cyvirix.android.quiz.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import com.cyvirix.android.quiz.database.dao.GameLevelDao;
import com.cyvirix.android.quiz.database.dao.GameLevelDaoImpl;

import java.util.List;

public class AppDb_Impl extends AppDb {

    /**
     * volatile lets the unlocked read in gameLevelDao see a fully built DAO once another thread
     * has published it.
     */
    private volatile GameLevelDao _gameLevelDao;

    @Override
    public final GameLevelDao gameLevelDao() {
        if (this._gameLevelDao != null) {
            return this._gameLevelDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, because another thread may have created the DAO
                // after the first check.
                if(this._gameLevelDao == null) {
                    this._gameLevelDao = new GameLevelDaoImpl(this);
                }

                return this._gameLevelDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the tables created by AppDbOpenDelegate; changes to them are what
        // the tracker reports.
        return new InvalidationTracker(this, "GameLevel","GameLevelAnswer","GameLevelCharacter","GameLevelAnswerJoin","GameLevelCharacterJoin");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The identity string must equal the one createAllTables writes into room_master_table.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new AppDbOpenDelegate(this, 1), "c4c563985cfe83415b430aa812cffd57");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The configuration's factory builds the actual helper, with RoomOpenHelper as its
        // callback forwarding to the delegate.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // RoomDatabase keeps these protected; AppDbOpenDelegate reaches them through the three below.
    List<RoomDatabase.Callback> getCallbacks() {
        return mCallbacks;
    }

    void setDatabase(SupportSQLiteDatabase database) {
        mDatabase = database;
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase database) {
        super.internalInitInvalidationTracker(database);
    }
}
