/*
 * The context is held weakly, so a pending load does not keep a closed activity alive. The
 * handler's main looper runs posted work on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * What a screen's ad loads run with: its context, held weakly, and the main-thread handler.
 */
public class AdDisplay {
    public final WeakReference<Context> contextRef;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AdDisplay(Activity activity) {
        contextRef = new WeakReference<>(activity);
    }
}
