/*
 * Tests the launch path: the intro pager on first run, its Skip and Start exits, the direct jump
 * to splash once the first-open flag is set, and the splash waiting on the launch ad's request
 * before opening main. Intro choices rest on KEY_FIRST_OPEN in the pref_app file. The splash tests
 * run on the fake clock, so long waits take no real time.
 */
package com.zenrevo.castvideo.smartview.casttotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.zenrevo.castvideo.smartview.casttotv.activity.IntroActivity;
import com.zenrevo.castvideo.smartview.casttotv.activity.MainActivity;
import com.zenrevo.castvideo.smartview.casttotv.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import unnamed.PremiumChecker;

public class LaunchFlowTest extends AppTestBase {

    @Test
    public void freshInstallPagesThroughTheIntroWithSkipFirstAndStartLast() {
        IntroActivity intro = start(IntroActivity.class);
        View skip = intro.findViewById(R.id.tvSkip);
        View begin = intro.findViewById(R.id.tvStart);
        assertEquals(3, intro.binding.viewPager.getAdapter().getItemCount());
        // For three pages, Skip shows on the first two and Start only on the last. Next moves one
        // page, and the 500 ms idle lets the pager's scroll finish.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, intro.binding.viewPager.getCurrentItem());
            assertEquals(page < 2 ? View.VISIBLE : View.GONE, skip.getVisibility());
            assertEquals(page < 2 ? View.GONE : View.VISIBLE, begin.getVisibility());
            intro.findViewById(R.id.tvNext).performClick();
            idle(500);
        }
        // Back on the intro is swallowed, and the activity stays open.
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
    }

    @Test
    public void startSavesTheFlagLogsAndOpensSplash() {
        IntroActivity intro = start(IntroActivity.class);
        intro.findViewById(R.id.tvStart).performClick();
        // Start writes the first-open flag, logs exactly one event and moves on to the splash.
        assertTrue(app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getBoolean("KEY_FIRST_OPEN", false));
        assertEquals(Collections.singletonList("intro_start_activity"), ShadowAnalytics.events);
        assertEquals(SplashActivity.class.getName(), next(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void skipOpensMainForAPremiumUser() {
        // With premium saved, Skip logs its event and opens main directly.
        PremiumChecker.savePremium(app);
        IntroActivity intro = start(IntroActivity.class);
        intro.findViewById(R.id.tvSkip).performClick();
        assertEquals(Collections.singletonList("intro_skip_activity"), ShadowAnalytics.events);
        assertEquals(MainActivity.class.getName(), next(intro));
    }

    @Test
    public void laterLaunchGoesStraightToSplash() {
        // The flag is written before the activity is built, so creating it redirects at once and
        // binding is never set.
        app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putBoolean("KEY_FIRST_OPEN", true).commit();
        // Built without start(), so no idle runs and the redirect must already have happened
        // during setup.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertNull(intro.binding);
        assertEquals(SplashActivity.class.getName(), next(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void splashShowsTheLaunchAdOnceItsRequestEndsAndOpensMainAfterItCloses() {
        SplashActivity splash = start(SplashActivity.class);
        // After start's idle, the request has ended and the launch ad shows as a dialog; main does
        // not start until that dialog is dismissed.
        assertTrue(splash.isOpenAdRequestEnded());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(next(splash));
        ad.dismiss();
        idle(100);
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void splashOpensMainAtOnceWhenTheLaunchAdFails() {
        // Offline, the request still ends, but with no ad, so no dialog shows and main opens right
        // away.
        offline();
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(splash.isOpenAdRequestEnded());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void splashOfAPremiumUserWaitsForNoAdAndOpensMainAtOnce() {
        PremiumChecker.savePremium(app);
        SplashActivity splash = start(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), next(splash));
        // The fake uptime stays under 240000 ms, four minutes, which shows the splash did not sit
        // out a long wait before opening main.
        assertTrue(SystemClock.uptimeMillis() < 240_000);
    }
}
