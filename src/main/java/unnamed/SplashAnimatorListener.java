/*
 * Hooks the end of the splash progress animator. The platform also calls onAnimationEnd after
 * cancel(), so both a full run and an early stop lead to showOpenAdTask.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.app.SplashOpenAdActivity;

/**
 * Runs the splash's showOpenAdTask (show the launch ad, then leave) when the progress animator
 * ends.
 */
public class SplashAnimatorListener extends AnimatorListenerAdapter {
    private final SplashOpenAdActivity activity;

    public SplashAnimatorListener(SplashOpenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.showOpenAdTask.run();
    }
}
