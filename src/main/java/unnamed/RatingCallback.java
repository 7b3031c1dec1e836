/*
 * Wraps activity.finish() as a Runnable, the type RatingDialogConfig.callback takes, so finishing
 * waits until the holder runs it.
 */
package unnamed;

import android.app.Activity;

/**
 * Finishes the activity once the rating prompt is over.
 */
public class RatingCallback implements Runnable {
    private final Activity activity;

    public RatingCallback(Activity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
