/*
 * Keeps a process-wide reference to the Application, set in onCreate; getInstance returns null
 * until onCreate has run.
 */
package com.cyvirix.android.quiz;

import android.app.Application;

public class App extends Application {

    private static App instance;

    public static synchronized App getInstance() {
        return instance;
    }

    private synchronized void setInstance(App app) {
        instance = app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);
    }
}
