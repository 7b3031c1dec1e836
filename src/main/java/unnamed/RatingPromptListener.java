/*
 * Handles the notice's positive button by passing the activity's noticeLink, read at click time,
 * to StoreLinks.openUrl. That method starts a view intent and drops any failure.
 */
package unnamed;

import android.content.DialogInterface;

import com.zenrevo.castvideo.smartview.casttotv.activity.InAppBillingActivity;

/**
 * The notice's OK: opens the notice's link.
 */
public class RatingPromptListener implements DialogInterface.OnClickListener {
    private final InAppBillingActivity activity;

    public RatingPromptListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StoreLinks.openUrl(activity, activity.noticeLink);
    }
}
