/*
 * Hides empty ad assets: a TextView without text or an ImageView without a drawable is set to
 * GONE.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AdViewBinder {

    /** Hides each given asset view that has no content; null assets are skipped. */
    public static void bind(AdAttributes attrs, View adView, View... assets) {
        for (View asset : assets) {
            // Other view types and null entries count as non-empty and keep their visibility.
            boolean empty = asset instanceof TextView ? ((TextView) asset).length() == 0
                    : asset instanceof ImageView && ((ImageView) asset).getDrawable() == null;
            if (empty) {
                asset.setVisibility(View.GONE);
            }
        }
    }
}
