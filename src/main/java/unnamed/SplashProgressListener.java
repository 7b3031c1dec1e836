/*
 * Polls the activity on every animator frame instead of being told when the request ends, so the
 * splash stops within one frame of the request ending. The progress bar is looked up again each
 * frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import androidx.appcompat.app.SplashOpenAdActivity;

import com.zenrevo.castvideo.smartview.casttotv.R;

/**
 * Moves the splash progress bar with the animator and stops the animator once the launch ad's
 * request has ended.
 */
public class SplashProgressListener implements ValueAnimator.AnimatorUpdateListener {
    private final SplashOpenAdActivity activity;

    public SplashProgressListener(SplashOpenAdActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        if (progressBar != null) {
            // The cast needs an integer animator, such as one from ValueAnimator.ofInt; float
            // values would throw ClassCastException.
            progressBar.setProgress((Integer) animator.getAnimatedValue());
        }
        // cancel() keeps the bar where it is and still reaches onAnimationEnd.
        if (activity.isOpenAdRequestEnded()) {
            animator.cancel();
        }
    }
}
