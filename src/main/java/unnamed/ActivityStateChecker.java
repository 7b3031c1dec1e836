/*
 * True only for a non-null activity that is neither finishing nor destroyed.
 */
package unnamed;

import android.app.Activity;

public final class ActivityStateChecker {

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
