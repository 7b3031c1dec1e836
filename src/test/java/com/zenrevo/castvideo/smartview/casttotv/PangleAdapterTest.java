/*
 * Exercises PangleNativeBanner against the stub Pangle SDK. The tests cover native and
 * native-banner loads, the unit id chosen for each banner size, and the failure messages for bad
 * input, missing init and no network. They also cover placing and destroying a loaded banner.
 * Every test shares one adapter and one AdEventListener, which writes a line per callback into
 * results and keeps the latest loaded ad in loadedAd. The stub PAGSdk posts each load to the main
 * looper, so callbacks arrive only when a test calls idle. All checks on views and results
 * therefore come after that call.
 */
package com.zenrevo.castvideo.smartview.casttotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PangleNativeAdView;

import com.android.ads.bridge.pangle.format.PangleNativeBanner;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdAttributes;
import unnamed.AdEventListener;
import unnamed.AdPosition;
import unnamed.AdValidator;
import unnamed.AppConfig;
import unnamed.UnitIdValidator;

public class PangleAdapterTest extends AppTestBase {
    private final PangleNativeBanner adapter = new PangleNativeBanner();
    /**
     * One entry per callback in arrival order, either "loaded PANGLE" or "failed " plus the
     * message, so tests can compare whole sequences with List.of.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Overwritten by each onAdLoaded, so after several loads it holds only the ad from the last
     * callback; failures leave it unchanged.
     */
    private Object loadedAd;
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void onAdLoaded(AdPosition position, ViewGroup container, Object ad) {
            results.add("loaded " + position);
            loadedAd = ad;
        }

        @Override
        public void onAdFailed(AdPosition position, ViewGroup container, String message) {
            results.add("failed " + message);
        }
    };

    private FrameLayout container() {
        return new FrameLayout(app);
    }

    /**
     * Reads the ad title text. A missing pangle_ad_title view gives a NullPointerException, and a
     * view that is not a TextView gives a ClassCastException.
     */
    private static String title(View adView) {
        return ((TextView) adView.findViewById(R.id.pangle_ad_title)).getText().toString();
    }

    @Test
    public void nativeAndNativeBannerLoadsFillTheirContainers() {
        FrameLayout large = container();
        FrameLayout banner = container();
        adapter.addNative(app, large, null, listener);
        adapter.addNativeBanner(app, banner, null, listener);
        // Both loads were only posted to the main looper by the stub PAGSdk, so no callback can
        // have run before idle.
        assertTrue(results.isEmpty());
        idle(100);
        assertEquals(List.of("loaded PANGLE", "loaded PANGLE"), results);
        // Both titles below carry the stub PAGNativeAd's "Sample ad " prefix, so both formats load
        // through PAGNativeAd and the last stored ad is a native ad whichever finished second.
        assertTrue(PangleNativeBanner.isPAGNativeAd(loadedAd));
        View largeAd = large.getChildAt(0);
        View bannerAd = banner.getChildAt(0);
        assertTrue(largeAd instanceof PangleNativeAdView && bannerAd instanceof PangleNativeAdView);
        // The stub puts the requested unit id in the title, so these two checks prove each format
        // asked for its own configured id.
        assertEquals("Sample ad " + AppConfig.pangleNativeUnitId, title(largeAd));
        assertEquals("Sample ad " + AppConfig.pangleNativeBannerUnitId, title(bannerAd));
        // The large native layout holds a media container with exactly the one media view, while
        // the banner layout has no media container at all but fills its ad-choices holder with one
        // child.
        assertEquals(1, ((ViewGroup) largeAd.findViewById(R.id.pangle_ad_media)).getChildCount());
        assertNull(bannerAd.findViewById(R.id.pangle_ad_media));
        assertEquals(1, ((ViewGroup) bannerAd.findViewById(R.id.pangle_ad_choices)).getChildCount());
    }

    @Test
    public void nativeErrorsAreNotifiedOnceAndLoadNothing() {
        FrameLayout container = container();
        // A null context and then a null container each fail with the same input message and load
        // nothing.
        adapter.addNative(null, container, null, listener);
        adapter.addNative(app, null, null, listener);
        // An empty app id leaves the stub SDK uninitialised, so the next load is refused with the
        // adapter's init message rather than a stub error code.
        PAGSdk.init(app, "");
        adapter.addNative(app, container, null, listener);
        // Re-initialising with the configured app id clears that case, and offline() leaves only
        // the stub's connectivity check to fail, giving code 1002.
        PAGSdk.init(app, AppConfig.pangleAppId);
        offline();
        adapter.addNative(app, container, null, listener);
        idle(100);
        assertEquals(List.of(
                "failed PANGLE (Native): Context or AdContainer or UnitID must not be null",
                "failed PANGLE (Native): Context or AdContainer or UnitID must not be null",
                "failed PANGLE (Native): Please exec PAGSdk.init() before load ad",
                "failed PANGLE (Native), code : 1002, msg: network unavailable"), results);
        // None of the four attempts adds a view to the shared container.
        assertEquals(0, container.getChildCount());
        assertTrue(UnitIdValidator.isValid(AppConfig.pangleNativeUnitId));
        assertFalse(UnitIdValidator.isValid("ca-app-pub-1/2"));
    }

    @Test
    public void bannersTakeTheUnitIdOfTheirSize() {
        FrameLayout standard = container();
        FrameLayout rectangle = container();
        FrameLayout large = container();
        adapter.addBanner(app, standard, listener);
        adapter.addRectangleBanner(app, rectangle, listener);
        adapter.addLargeBanner(app, large, listener);
        idle(100);
        // Three callbacks, one per size; the child checks below show all three loaded rather than
        // failed.
        assertEquals(3, results.size());
        // The stub banner view is a TextView reading "Ad " plus the unit id, so each text shows
        // which id the adapter chose for that size.
        assertEquals("Ad " + AppConfig.pangleBannerUnitId, ((TextView) standard.getChildAt(0)).getText().toString());
        assertEquals("Ad " + AppConfig.pangleRectangleUnitId, ((TextView) rectangle.getChildAt(0)).getText().toString());
        assertEquals("Ad " + AppConfig.pangleLargeBannerUnitId, ((TextView) large.getChildAt(0)).getText().toString());
        // The adapter keeps the loaded banner as a tag on its container under this key; the last
        // test relies on the same tag when destroying.
        assertTrue(PangleNativeBanner.isPAGBannerAd(large.getTag(268435458)));
    }

    @Test
    public void skippedBannerIsOnlyNotifiedAndAdDestroyDestroysTheBannerPlacedLater() {
        FrameLayout skipped = container();
        AdAttributes attrs = new AdAttributes();
        // With a validator set, the adapter reports the load but leaves the container empty,
        // handing the banner over only through the listener.
        attrs.validator = new AdValidator();
        adapter.addBanner(app, skipped, attrs, listener);
        idle(100);
        assertEquals(List.of("loaded PANGLE"), results);
        assertEquals(0, skipped.getChildCount());
        // The cast holds because the skipped banner is still passed to onAdLoaded as a
        // PAGBannerAd.
        PAGBannerAd banner = (PAGBannerAd) loadedAd;

        FrameLayout placed = container();
        // populateBannerView places the already loaded banner into another container and tags it
        // with the same key a fresh load uses.
        assertTrue(adapter.populateBannerView(banner, placed));
        assertTrue(placed.getTag(268435458) == banner);
        // Anything that is not a banner ad is refused with false and placed nowhere.
        assertFalse(adapter.populateBannerView(new Object(), container()));
        // The skipped container never got the tag, so destroying it leaves the banner alive.
        // Destroying the placed one calls destroy, which in the stub nulls the banner view.
        adapter.adDestroy(skipped);
        assertNotNull(banner.getBannerView());
        adapter.adDestroy(placed);
        assertNull(banner.getBannerView());
    }
}
