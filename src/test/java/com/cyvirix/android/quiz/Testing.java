package com.cyvirix.android.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.cyvirix.android.quiz.api.RetrofitClient;
import com.cyvirix.android.quiz.database.AppDb;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import levelserver.LevelServer;

/** What the tests share: the level server stand-in, fresh singletons and waiting for Rx work. */
public final class Testing {
    private static LevelServer server;

    private Testing() {}

    /** Points the app at the level server stand-in, started once, and clears the app's singletons. */
    public static void freshApp() throws Exception {
        if (server == null) server = new LevelServer(Paths.get("stubs"), 0);
        System.setProperty("levels.url", server.url());
        AppDb db = (AppDb) set(AppDb.class, "instance");
        if (db != null) db.close();
        set(QuizRepository.class, "instance");
        set(QuizRepository.class, "database");
        set(RetrofitClient.class, "retrofit");
        Glide.tearDown();
    }

    private static Object set(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs database work off the main thread, where the app runs it, and waits for its result. */
    public static <T> T onIo(Callable<T> work) {
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }
}
