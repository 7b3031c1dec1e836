/*
 * Puts an already loaded ad into a container in one of two ways. An ad that is not a PAG native ad
 * goes straight to populateBannerView. A native ad is inflated into a detached PangleNativeAdView
 * and filled by the large or medium populate method according to config.large.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.PangleNativeAdView;

import com.android.ads.bridge.pangle.format.PangleNativeBanner;

public final class NativeAdLoader {

    /** Shows a loaded ad in the container, a native ad with the config's layout. */
    public static void bindAd(Context context, ViewGroup container, AdLayoutConfig config, Object ad) {
        PangleNativeBanner adapter = new PangleNativeBanner();
        if (!PangleNativeBanner.isPAGNativeAd(ad)) {
            adapter.populateBannerView(ad, container);
            return;
        }
        PangleNativeAdView adView = (PangleNativeAdView) LayoutInflater.from(context).inflate(BannerAdapter.getLayoutId(
                config, AdLayouts.ap_ad_pangle_native_large, AdLayouts.ap_ad_pangle_native_banner), container, false);
        boolean populated = config.large ? adapter.populateLargeNativeAdView(ad, adView, config)
                : adapter.populateMediumNativeAdView(ad, adView, config);
        // The container is replaced only when population succeeds; on failure it keeps whatever it
        // held, such as an earlier ad or the placeholder.
        if (populated) {
            container.removeAllViews();
            container.addView(adView);
        }
    }
}
