package com.cyvirix.android.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.cyvirix.android.quiz.activities.MainActivity;
import com.cyvirix.android.quiz.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its users would, here: against the level server stand-in, the splash, then
 * the levels screen (opened directly, behind the subscription gate) and the first level's game.
 * Prints each screen's visible texts and saves its screenshot as target/NAME.png. Not part of the
 * test run; the README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Testing.freshApp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Testing.waitFor(() -> splash.findViewById(R.id.button).getVisibility() == View.VISIBLE
                && splash.findViewById(R.id.splash_iv).getAlpha() == 1f);
        show("splash", splash);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler);
        Testing.waitFor(() -> grid.getChildCount() == 6);
        show("levels", main);

        grid.getChildAt(0).performClick();
        Testing.waitFor(() -> {
            RecyclerView tiles = main.findViewById(R.id.recycler_char);
            ImageView image = main.findViewById(R.id.question_image);
            return tiles != null && tiles.getChildCount() > 0 && tiles.getAlpha() == 1f && image.getDrawable() != null;
        });
        // The image cross-fades in from its first draw: draw once, then let the fade run out.
        View root = main.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        show("game", main);
    }

    private static void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name + " screen shows: " + String.join(" | ", texts));

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
