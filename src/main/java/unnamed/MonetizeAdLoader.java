/*
 * Specialises AdLoader for one container. Each load() builds a fresh PangleNativeBanner adapter
 * and asks it to add a native banner into that container, reporting to the listener of the
 * inherited request.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.android.ads.bridge.pangle.format.PangleNativeBanner;

/**
 * Loads the main screen's native banner into its container through the Pangle adapter.
 */
public class MonetizeAdLoader extends AdLoader {
    private final ViewGroup container;

    public MonetizeAdLoader(Context context, Handler handler, ViewGroup container) {
        super(context, handler);
        this.container = container;
    }

    @Override
    public void load() {
        new PangleNativeBanner().addNativeBanner(context, container, null, request.listener);
    }
}
