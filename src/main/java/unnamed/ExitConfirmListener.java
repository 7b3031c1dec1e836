/*
 * Bound to the plain confirmation's positive button, it finishes the activity it was built with,
 * whatever index arrives in which.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The plain exit confirmation's OK: leaves the app.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
