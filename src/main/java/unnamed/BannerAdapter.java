/*
 * The contract for one ad network's adapter. It loads native, native banner and banner ads into a
 * container, each with or without AdAttributes, and reports through an AdEventListener. It also
 * fills a PangleNativeAdView and cleans up. The static getLayoutId helpers pick the layout to
 * inflate from the attributes or a default.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.PangleNativeAdView;

/**
 * An ad network's native and banner ads.
 */
public abstract class BannerAdapter {

    /** The layout that the attributes ask for, or the default. */
    public static int getLayoutId(AdAttributes attrs, int defaultLayoutId) {
        // AdLayoutConfig supplies unifiedLayoutId and ignores its inherited layoutId. Null
        // attributes give 0.
        int layoutId = attrs instanceof AdLayoutConfig ? ((AdLayoutConfig) attrs).unifiedLayoutId
                : attrs != null ? attrs.layoutId : 0;
        // 0 means no choice. For example, a plain AdAttributes with layoutId 0 falls back to
        // defaultLayoutId, while a non-zero id wins.
        return layoutId != 0 ? layoutId : defaultLayoutId;
    }

    /** As above, with the large or the horizontal default as the attributes ask. */
    public static int getLayoutId(AdAttributes attrs, int largeLayoutId, int horizontalLayoutId) {
        // Null attributes or large == false choose the horizontal default. An explicit layout id
        // still wins over both.
        return getLayoutId(attrs, attrs != null && attrs.large ? largeLayoutId : horizontalLayoutId);
    }

    public abstract void addNative(Context context, ViewGroup adContainer, AdAttributes attrs, AdEventListener listener);

    public abstract void addNativeBanner(Context context, ViewGroup adContainer, AdAttributes attrs, AdEventListener listener);

    public abstract boolean populateLargeNativeAdView(Object ad, PangleNativeAdView adView, AdAttributes attrs);

    public abstract boolean populateMediumNativeAdView(Object ad, PangleNativeAdView adView, AdAttributes attrs);

    public abstract boolean populateBannerView(Object ad, ViewGroup adContainer);

    public abstract void addBanner(Context context, ViewGroup adContainer, AdEventListener listener);

    public abstract void addRectangleBanner(Context context, ViewGroup adContainer, AdEventListener listener);

    public abstract void addLargeBanner(Context context, ViewGroup adContainer, AdEventListener listener);

    public abstract void addBanner(Context context, ViewGroup adContainer, AdAttributes attrs, AdEventListener listener);

    public abstract void addRectangleBanner(Context context, ViewGroup adContainer, AdAttributes attrs, AdEventListener listener);

    public abstract void addLargeBanner(Context context, ViewGroup adContainer, AdAttributes attrs, AdEventListener listener);

    public abstract void adDestroy(ViewGroup adContainer);
}
