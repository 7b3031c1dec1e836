/*
 * Runs once a dialog is shown and its views exist, then gives the standard message TextView a
 * LinkMovementMethod so that link spans, like those TextUtil.toDisplayText keeps, respond to taps.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Makes the links in a shown dialog's message clickable.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialog) {
        TextView message = ((Dialog) dialog).findViewById(android.R.id.message);
        // A dialog without that view is left as it is.
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
