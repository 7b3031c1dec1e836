/*
 * Drives the launch flow step by step, each step reading the next activity's intent from the
 * previous activity's started-activity record. open turns an intent into a Robolectric activity
 * through setup and then idles. idle advances the main looper's clock so posted and delayed work
 * runs. save lays a decor view out at its current size and writes it as a PNG.
 */
package com.zenrevo.castvideo.smartview.casttotv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a fresh install in Robolectric: the launcher activity from the manifest, then
 * each screen it opens until the main screen (Start pressed on the intro). Saves a PNG of each
 * screen under target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Relative to the working directory the test runs in.
     */
    private final File folder = new File("target/screens");

    @Test
    public void start() throws Exception {
        folder.mkdirs();
        // The manifest's launcher activity for this package; null if none is declared, which would
        // fail in open.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity intro = open(launch);
        for (int page = 1; page <= 3; page++) {
            save("intro_page_" + page, intro.getWindow().getDecorView());
            // Pages 1 and 2 press Next and page 3 presses Start, each followed by a second of
            // looper time.
            intro.findViewById(page < 3 ? R.id.tvNext : R.id.tvStart).performClick();
            idle(Duration.ofSeconds(1));
        }
        // The intent the intro started on Start; if it started nothing this is null and open
        // fails.
        Activity splash = open(shadowOf(intro).getNextStartedActivity());
        save("splash", splash.getWindow().getDecorView());
        idle(Duration.ofSeconds(2));
        // Only a dialog still showing after two seconds counts as the launch ad; a missing or
        // closed one is skipped, so the run works either way.
        Dialog launchAd = ShadowDialog.getLatestDialog();
        if (launchAd != null && launchAd.isShowing()) {
            save("launch_ad", launchAd.getWindow().getDecorView());
            launchAd.dismiss();
            idle(Duration.ofSeconds(1));
        }
        Activity main = open(shadowOf(splash).getNextStartedActivity());
        idle(Duration.ofSeconds(2));
        save("main", main.getWindow().getDecorView());
    }

    private Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component, and a class that is not an Activity makes
        // asSubclass throw.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(Duration.ofMillis(500));
        return activity;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void save(String name, View view) throws Exception {
        // Re-measures with EXACTLY at the current size so drawing uses a fresh layout; a zero
        // width or height makes createBitmap throw.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getWidth(), view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + name + ": " + file.getPath());
    }
}
