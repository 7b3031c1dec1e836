/*
 * Subclasses implement load(), which AdRunnable.run calls, so a loader can be posted to the
 * handler it carries. request is set from outside.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * One ad load for a request, run on its handler.
 */
public abstract class AdLoader {
    protected final Context context;
    private final Handler handler;
    public AdRequest request;

    protected AdLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public abstract void load();
}
