/*
 * One click handler serves both buttons of the main screen's exit dialog and tells them apart by
 * view id. In either case it first dismisses the dialog held in the activity's exitDialog field.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.WeakAlertDialog;

import com.zenrevo.castvideo.smartview.casttotv.R;
import com.zenrevo.castvideo.smartview.casttotv.activity.MainActivity;

/**
 * The exit dialog's buttons: Exit closes the dialog and leaves, Close only closes it.
 */
public class DialogClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public DialogClickListener(MainActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WeakAlertDialog.dismiss(activity.exitDialog);
        // Any other id, such as btn_close, ends after the dismissal.
        if (view.getId() == R.id.btn_exit) {
            activity.finish();
        }
    }
}
