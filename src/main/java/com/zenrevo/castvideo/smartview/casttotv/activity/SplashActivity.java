/*
 * Shows a splash layout and runs a four-minute ValueAnimator with a progress listener and an
 * animator listener, both given this activity. onCreate checks that the bottom, progress bar and
 * top views exist, sets the layout, then starts the animator. onDestroy detaches the listeners and
 * cancels the animator. The back key is ignored.
 */
package com.zenrevo.castvideo.smartview.casttotv.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.SplashOpenAdActivity;

import unnamed.SplashAnimatorListener;
import unnamed.SplashProgressListener;
import unnamed.ViewUtils;

/**
 * Splash screen with a progress bar. In this class it leaves only through openNextScreen(), which
 * opens MainActivity.
 */
public class SplashActivity extends SplashOpenAdActivity {
    private ValueAnimator valueAnimator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater()
                .inflate(com.zenrevo.castvideo.smartview.casttotv.R.layout.activity_splash, null, false);
        int missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.bottom_view;
        // The three views are only checked for presence and are not kept; the order of the checks
        // decides which ID the exception names.
        if ((LinearLayout) ViewUtils.findChildViewById(missingId, root) != null) {
            missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.progressBar;
            if ((ProgressBar) ViewUtils.findChildViewById(missingId, root) != null) {
                missingId = com.zenrevo.castvideo.smartview.casttotv.R.id.top_view;
                if ((LinearLayout) ViewUtils.findChildViewById(missingId, root) != null) {
                    setContentView((RelativeLayout) root);
                    // Counts from 0 to 240000 over 240000 ms, which is four minutes;
                    // ValueAnimator's default interpolator is not linear, so the value does not
                    // equal elapsed milliseconds.
                    valueAnimator = ValueAnimator.ofInt(0, 240000).setDuration(240000);
                    valueAnimator.addUpdateListener(new SplashProgressListener(this, 0));
                    valueAnimator.addListener(new SplashAnimatorListener(this));
                    // Both listeners are added before start(), so they receive the animator's
                    // callbacks from its first frame.
                    valueAnimator.start();
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Stops the progress animator without its end listener, so a destroyed splash neither shows
     * the launch ad nor opens MainActivity.
     */
    @Override
    public final void onDestroy() {
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {}

    @Override
    public final boolean isOpenAdRequestEnded() {
        return super.isOpenAdRequestEnded();
    }

    @Override
    public final void openNextScreen() {
        // A Throwable from startActivity is swallowed and finish() is then skipped, so the splash
        // stays open.
        try {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Throwable ignored) {
        }
    }
}
