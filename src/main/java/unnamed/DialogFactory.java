/*
 * Wraps Toast.makeText with the short duration always used; the caller still has to call show().
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class DialogFactory {

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
