/*
 * Reacts to the notice's negative button by reading the activity's public noticeForced flag at
 * click time rather than when the listener was built. The flag's value at the moment of the click
 * therefore decides whether finish() runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.zenrevo.castvideo.smartview.casttotv.activity.InAppBillingActivity;

/**
 * The notice's Cancel: leaves the app when the notice is forced, else only closes the notice.
 */
public class CancelListener implements DialogInterface.OnClickListener {
    private final InAppBillingActivity activity;

    public CancelListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.noticeForced) {
            activity.finish();
        }
    }
}
