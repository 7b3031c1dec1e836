/*
 * Prepares an ad frame's placeholder by emptying the template view and inflating into it the
 * layout that BannerAdapter.getLayoutId picks from the config. The large flag chooses which Pangle
 * layout is offered as the default.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NativeAdBinder {

    /** Inflates the ad's layout, empty, into the template view as the placeholder. */
    public static void bindTemplate(Context context, View templateView, AdLayoutConfig config, AdRequest request,
                                    int type, boolean large) {
        if (!(templateView instanceof ViewGroup)) {
            return;
        }
        int defaultLayoutId = large ? AdLayouts.ap_ad_pangle_native_large : AdLayouts.ap_ad_pangle_native_banner;
        ViewGroup group = (ViewGroup) templateView;
        // Clearing first keeps repeated calls from stacking placeholders.
        group.removeAllViews();
        LayoutInflater.from(context).inflate(BannerAdapter.getLayoutId(config, defaultLayoutId), group, true);
    }
}
