/*
 * Loads Pangle native and banner ads into a host container and reports each stage through
 * AppConfig notifications on the caller's AdEventListener. Native requests go through addNativeAd,
 * which checks the inputs, the unit id and SDK readiness, then on load inflates a layout and fills
 * it through one of two populate helpers that also register the click targets. Banner requests map
 * a PAGBannerSize to a unit id in addPangleBanner, load the ad, place its view in the container
 * and store the ad object as a tag on that container. adDestroy reads the same tag back, so a
 * banner can only be destroyed here after this class has placed it. Public entry points catch
 * Throwable, so SDK or view failures become notifications or false returns.
 */
package com.android.ads.bridge.pangle.format;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PangleNativeAdView;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import java.util.Arrays;
import java.util.Collections;

import unnamed.AdAttributes;
import unnamed.AdLayouts;
import unnamed.AdPosition;
import unnamed.AdEventListener;
import unnamed.AdValidator;
import unnamed.AdViewBinder;
import unnamed.AdViewIds;
import unnamed.AppConfig;
import unnamed.BannerAdapter;
import unnamed.ImageLoader;
import unnamed.UnitIdValidator;

/**
 * Adapts Pangle to the shared BannerAdapter contract. It holds no instance fields, so all
 * per-request state lives in the parameters captured by the anonymous listeners.
 */
public class PangleNativeBanner extends BannerAdapter {

    //<editor-fold defaultstate="collapsed" desc="Pangle Native Ad">
    public static boolean isPAGNativeAd(Object ad) {
        // If a Pangle class is missing at run time, the type test throws an Error, and catching
        // Throwable turns that into false.
        try {
            return ad instanceof PAGNativeAd;
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override
    public void addNative(Context context, ViewGroup adContainer, AdAttributes attrs, AdEventListener listener) {
        // Passes false, so the large layout and populateLargeNativeAdView0 are used once the ad
        // loads.
        addNativeAd(context, adContainer, AppConfig.pangleNativeUnitId, false, attrs, listener);
    }

    @Override
    public void addNativeBanner(Context context, ViewGroup adContainer, AdAttributes attrs, AdEventListener listener) {
        // Passes true, which selects the compact native banner layout and
        // populateMediumNativeAdView0.
        addNativeAd(context, adContainer, AppConfig.pangleNativeBannerUnitId, true, attrs, listener);
    }

    @Override
    public boolean populateLargeNativeAdView(Object ad, PangleNativeAdView adView, AdAttributes attrs) {
        // Only a PAGNativeAd is filled, with a null interaction listener, so clicks on these views
        // are not reported to any AdEventListener. Any exception while populating gives false, the
        // same result as an unsupported ad type.
        try {
            if (ad instanceof PAGNativeAd) {
                populateLargeNativeAdView0((PAGNativeAd) ad, adView, attrs, null);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public boolean populateMediumNativeAdView(Object ad, PangleNativeAdView adView, AdAttributes attrs) {
        // Same contract as the large variant: true only when a PAGNativeAd was filled without
        // throwing.
        try {
            if (ad instanceof PAGNativeAd) {
                populateMediumNativeAdView0((PAGNativeAd) ad, adView, attrs, null);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * The request is reported before any check, so each call sends a request notification and then
     * an error, a failure or a load. Problems found before loading starts go through
     * notifyAdError, while SDK errors and view-building errors go through notifyAdFailed.
     */
    private void addNativeAd(Context context, ViewGroup adContainer, String unitId, boolean isNativeBanner, AdAttributes attrs, AdEventListener eventListener) {
        try {
            AppConfig.notifyAdRequest(eventListener, unitId);
            // TextUtils.isEmpty treats both null and "" as a missing unit id.
            if (context == null || adContainer == null || TextUtils.isEmpty(unitId)) {
                AppConfig.notifyAdError(adContainer, "PANGLE (Native): Context or AdContainer or UnitID must not be null", eventListener);
                return;
            }

            if (!UnitIdValidator.isValid(unitId)) {
                AppConfig.notifyAdError(adContainer, "PANGLE (Native): UnitID has not been configured or Invalid", eventListener);
                return;
            }

            // If SDK initialisation has not succeeded, the request stops here and no load is
            // attempted.
            if (!PAGSdk.isInitSuccess()) {
                AppConfig.notifyAdError(adContainer, "PANGLE (Native): Please exec PAGSdk.init() before load ad", eventListener);
                return;
            }

            PAGNativeRequest request = new PAGNativeRequest();
            PAGNativeAd.loadAd(unitId, request, new PAGNativeAdLoadListener() {
                // A new interaction listener is built for each load, so its click callback reports
                // against this request's container and listener. Show and dismiss events are
                // ignored.
                private final PAGNativeAdInteractionListener adInteractionListener = new PAGNativeAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppConfig.notifyAdClicked(AdPosition.PANGLE, adContainer, eventListener);
                    }

                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdDismissed() {
                    }
                };

                @Override
                public void onError(int code, String message) {
                    // The SDK's error code and message are folded into the failure text.
                    AppConfig.notifyAdFailed(AdPosition.PANGLE, false, adContainer, "PANGLE (Native), code : " + code + ", msg: " + message, eventListener);
                }

                @Override
                public void onAdLoaded(PAGNativeAd ad) {
                    final AdPosition provider = AdPosition.PANGLE;
                    try {
                        // Uses the Context captured from addNativeAd. A null inflater ends the
                        // request as failed.
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        if (inflater == null) {
                            AppConfig.notifyAdFailed(provider, false, adContainer, "PANGLE (Native): LayoutInflater is null for UnifiedNativeAd", eventListener);
                            return;
                        }

                        PangleNativeAdView adView;
                        if (isNativeBanner) {
                            // Inflates with attachToRoot false, so the view is fully filled before
                            // the container's old children are touched. getLayoutId receives attrs
                            // together with the candidate layout ids.
                            adView = (PangleNativeAdView) inflater.inflate(BannerAdapter.getLayoutId(attrs, AdLayouts.ap_ad_pangle_native_banner), adContainer, false);
                            populateMediumNativeAdView0(ad, adView, attrs, adInteractionListener);
                        } else {
                            adView = (PangleNativeAdView) inflater.inflate(BannerAdapter.getLayoutId(attrs, AdLayouts.ap_ad_pangle_native_large, AdLayouts.ap_ad_pangle_native_large_horizontal), adContainer, false);
                            populateLargeNativeAdView0(ad, adView, attrs, adInteractionListener);
                        }
                        // The container is cleared only after inflation and population succeed, so
                        // an exception above leaves the previous content in place and is reported
                        // as a failure.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        adContainer.setVisibility(View.VISIBLE);
                        // No container tag is set on the native path; the loaded ad object is
                        // handed to the listener instead.
                        AppConfig.notifyAdLoaded(provider, adContainer, ad, eventListener);
                    } catch (Throwable e) {
                        AppConfig.notifyAdFailed(provider, false, adContainer, "PANGLE (Native): " + e.getMessage(), eventListener);
                    }
                }
            });

        } catch (Throwable e) {
            // Catches anything thrown synchronously while validating or starting the load.
            AppConfig.notifyAdError(adContainer, "PANGLE (Native): " + e.getMessage(), eventListener);
        }
    }

    /**
     * Fills the large layout with the title, description, optional icon, media view, optional
     * button text and the ad logo at the end edge, then binds and registers the views. Each
     * looked-up id must exist in the inflated layout, because every view is used without a null
     * check.
     */
    private void populateLargeNativeAdView0(PAGNativeAd ad, PangleNativeAdView adView, AdAttributes attrs, PAGNativeAdInteractionListener listener) {
        PAGNativeAdData nativeAdData = ad.getNativeAdData();
        TextView titleTextView = adView.findViewById(AdViewIds.pangle_ad_title);
        ImageView iconImageView = adView.findViewById(AdViewIds.pangle_ad_icon);
        TextView bodyTextView = adView.findViewById(AdViewIds.pangle_ad_body);
        TextView callToActionButton = adView.findViewById(AdViewIds.pangle_ad_cta);
        FrameLayout adMediaView = adView.findViewById(AdViewIds.pangle_ad_media);
        FrameLayout adChoicesContainer = adView.findViewById(AdViewIds.pangle_ad_choices);

        // Set the title text
        titleTextView.setText(nativeAdData.getTitle());

        // Set the body text
        bodyTextView.setText(nativeAdData.getDescription());

        // Set the icon image
        PAGImageItem icon = nativeAdData.getIcon();
        // Icon loading is skipped when the icon, or its URL, is null or empty, which leaves the
        // layout's own image.
        String iconUrl = icon != null ? icon.getImageUrl() : null;
        if ((iconUrl != null) && iconUrl.length() > 0) {
            ImageLoader.load(icon.getImageUrl(), iconImageView);
        }

        // Add the main image or video
        adMediaView.removeAllViews();
        // Any earlier media child is removed first, so repopulating a reused view does not stack
        // media. The media view fills the width, wraps its height and is centred.
        adMediaView.addView(nativeAdData.getMediaView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Set the CTA button text
        if (null != nativeAdData.getButtonText()) {
            // Only reached when the button text is non-null; otherwise the layout's own CTA text
            // stays.
            callToActionButton.setText(nativeAdData.getButtonText());
        }

        // Add the AdChoices overlay
        PangleNativeAdView.addAdLogoView(adChoicesContainer, nativeAdData.getAdLogoView(), Gravity.END);

        // Null is passed in the three positions between title and body. Registration then makes
        // the title, icon and CTA clickable, with the CTA alone as the creative view and the
        // listener possibly null.
        AdViewBinder.bind(attrs, adView, iconImageView, titleTextView, null, null, null, bodyTextView, callToActionButton);

        // Bind the native ad object to the native ad view
        ad.registerViewForInteraction(adView, Arrays.asList(titleTextView, iconImageView, callToActionButton),
                Collections.singletonList(callToActionButton), null, listener);
    }

    /**
     * Same steps as the large variant, but without a media view, and the ad logo is placed at the
     * start edge instead of the end.
     */
    private void populateMediumNativeAdView0(PAGNativeAd ad, PangleNativeAdView adView, AdAttributes attrs, PAGNativeAdInteractionListener listener) {
        PAGNativeAdData nativeAdData = ad.getNativeAdData();
        TextView titleTextView = adView.findViewById(AdViewIds.pangle_ad_title);
        ImageView iconImageView = adView.findViewById(AdViewIds.pangle_ad_icon);
        TextView bodyTextView = adView.findViewById(AdViewIds.pangle_ad_body);
        TextView callToActionButton = adView.findViewById(AdViewIds.pangle_ad_cta);
        FrameLayout adChoicesContainer = adView.findViewById(AdViewIds.pangle_ad_choices);

        // Set the title text
        titleTextView.setText(nativeAdData.getTitle());

        // Set the body text
        bodyTextView.setText(nativeAdData.getDescription());

        // Set the icon image
        PAGImageItem icon = nativeAdData.getIcon();
        String iconUrl = icon != null ? icon.getImageUrl() : null;
        // Same guard as in the large layout: an empty or missing icon URL leaves the icon view
        // untouched.
        if ((iconUrl != null) && iconUrl.length() > 0) {
            ImageLoader.load(icon.getImageUrl(), iconImageView);
        }

        // Set the CTA button text
        if (null != nativeAdData.getButtonText()) {
            // A null button text keeps the layout's default CTA label.
            callToActionButton.setText(nativeAdData.getButtonText());
        }

        // Add the AdChoices overlay
        PangleNativeAdView.addAdLogoView(adChoicesContainer, nativeAdData.getAdLogoView(), Gravity.START);

        // Registration after binding mirrors the large layout. The listener is null when this is
        // called through populateMediumNativeAdView.
        AdViewBinder.bind(attrs, adView, iconImageView, titleTextView, null, null, null, bodyTextView, callToActionButton);

        // Bind the native ad object to the native ad view
        ad.registerViewForInteraction(adView, Arrays.asList(titleTextView, iconImageView, callToActionButton),
                Collections.singletonList(callToActionButton), null, listener);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Pangle Banner Ad">
    public static boolean isPAGBannerAd(Object ad) {
        // Same guarded type test as isPAGNativeAd, but for banner ads.
        try {
            return ad instanceof PAGBannerAd;
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override
    public boolean populateBannerView(Object ad, ViewGroup adContainer) {
        // Reuses an already loaded banner by putting its SDK view into the container and storing
        // the ad under the tag key that adDestroy reads. Returns false for a non-banner object, a
        // null banner view, or anything thrown, such as from a null container.
        try {
            if (ad instanceof PAGBannerAd) {
                PAGBannerAd adObject = (PAGBannerAd) ad;
                View adView = adObject.getBannerView();
                if (adView != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    // Storing the ad here is what lets adDestroy find and destroy it later.
                    adContainer.setTag(268435458, adObject);
                    adContainer.setVisibility(View.VISIBLE);
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void addBanner(Context context, ViewGroup adContainer, AdEventListener eventListener) {
        // The three-argument overloads delegate with null attrs.
        addBanner(context, adContainer, null, eventListener);
    }

    @Override
    public void addRectangleBanner(Context context, ViewGroup adContainer, AdEventListener eventListener) {
        addRectangleBanner(context, adContainer, null, eventListener);
    }

    @Override
    public void addLargeBanner(Context context, ViewGroup adContainer, AdEventListener eventListener) {
        addLargeBanner(context, adContainer, null, eventListener);
    }

    @Override
    public void addBanner(Context context, ViewGroup adContainer, AdAttributes attrs, AdEventListener eventListener) {
        // The 320x50 size keeps the default banner unit id inside addPangleBanner.
        addPangleBanner(context, adContainer, PAGBannerSize.BANNER_W_320_H_50, attrs, eventListener);
    }

    @Override
    public void addRectangleBanner(Context context, ViewGroup adContainer, AdAttributes attrs, AdEventListener eventListener) {
        // The 300x250 size makes addPangleBanner use pangleRectangleUnitId.
        addPangleBanner(context, adContainer, PAGBannerSize.BANNER_W_300_H_250, attrs, eventListener);
    }

    @Override
    public void addLargeBanner(Context context, ViewGroup adContainer, AdAttributes attrs, AdEventListener eventListener) {
        // The 728x90 size makes addPangleBanner use pangleLargeBannerUnitId.
        addPangleBanner(context, adContainer, PAGBannerSize.BANNER_W_728_H_90, attrs, eventListener);
    }

    @Override
    public void adDestroy(ViewGroup adContainer) {
        // An empty container is skipped even if it carries a tag. Only a PAGBannerAd stored under
        // the tag key is destroyed, and other tag values are left alone.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            try {
                Object ad = adContainer.getTag(268435458);
                if (ad instanceof PAGBannerAd) {
                    ((PAGBannerAd) ad).destroy();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    private static void addPangleBanner(Context context, ViewGroup adContainer, PAGBannerSize size, AdAttributes attrs, AdEventListener eventListener) {
        try {
            // Starts from the standard banner unit. For example, BANNER_W_300_H_250 switches to
            // pangleRectangleUnitId, BANNER_W_728_H_90 switches to pangleLargeBannerUnitId, and
            // any other size keeps the default. Sizes are compared by reference.
            String unitId = AppConfig.pangleBannerUnitId;
            if (size == PAGBannerSize.BANNER_W_300_H_250) { // Banner Medium REC
                unitId = AppConfig.pangleRectangleUnitId;
            } else if (size == PAGBannerSize.BANNER_W_728_H_90) { // Banner LARGE
                unitId = AppConfig.pangleLargeBannerUnitId;
            }

            // Reported with the resolved unit id, before the null and validity checks run.
            AppConfig.notifyAdRequest(eventListener, unitId);
            if (context == null || adContainer == null || TextUtils.isEmpty(unitId)) {
                AppConfig.notifyAdError(adContainer, "PANGLE (Banner): Context or AdContainer or UnitID must not be null", eventListener);
                return;
            }

            if (!UnitIdValidator.isValid(unitId)) {
                AppConfig.notifyAdError(adContainer, "PANGLE (Banner): UnitID has not been configured or Invalid", eventListener);
                return;
            }

            if (!PAGSdk.isInitSuccess()) {
                AppConfig.notifyAdError(adContainer, "PANGLE (Native): Please exec PAGSdk.init() before load ad", eventListener);
                return;
            }

            // The chosen size travels with the request.
            PAGBannerRequest request = new PAGBannerRequest(size);
            PAGBannerAd.loadAd(unitId, request, new PAGBannerAdLoadListener() {
                // Click reports go to the captured container and listener. The listener is
                // attached to the ad only once its view is placed.
                private final PAGBannerAdInteractionListener adInteractionListener = new PAGBannerAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppConfig.notifyAdClicked(AdPosition.PANGLE, adContainer, eventListener);
                    }

                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdDismissed() {
                    }
                };

                @Override
                public void onError(int code, String message) {
                    AppConfig.notifyAdFailed(AdPosition.PANGLE, false, adContainer, "PANGLE (Banner), code : " + code + ", msg: " + message, eventListener);
                }

                @Override
                public void onAdLoaded(PAGBannerAd ad) {
                    final AdPosition provider = AdPosition.PANGLE;
                    // A null ad is sent through onError with code 0, so it is reported like an SDK
                    // load failure.
                    if (ad == null) {
                        onError(0, "PAGBannerAd is null");
                        return;
                    }

                    // When isSkipBanner(attrs) is true, the ad is reported as loaded without being
                    // placed, tagged or given the interaction listener.
                    if (AdValidator.isSkipBanner(attrs)) {
                        AppConfig.notifyAdLoaded(provider, adContainer, ad, eventListener);
                        return;
                    }

                    View adView = ad.getBannerView();
                    // A null banner view is also reported through onError with code 0.
                    if (adView == null) {
                        onError(0, "Method getBannerView() return null");
                        return;
                    }

                    try {
                        // The listener is attached, the container is replaced and shown, and the
                        // ad is tagged before notifyAdLoaded. A listener reacting to the load can
                        // therefore already destroy the ad through adDestroy.
                        ad.setAdInteractionListener(adInteractionListener);
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        adContainer.setVisibility(View.VISIBLE);
                        adContainer.setTag(268435458, ad);
                        AppConfig.notifyAdLoaded(provider, adContainer, ad, eventListener);
                    } catch (Throwable e) {
                        // Exceptions while placing the view are reported with notifyAdError,
                        // whereas the native path reports them with notifyAdFailed.
                        AppConfig.notifyAdError(adContainer, "PANGLE (Banner): " + e.getMessage(), eventListener);
                    }
                }
            });
        } catch (Throwable e) {
            // Catches anything thrown synchronously while resolving the unit id, validating or
            // starting the load.
            AppConfig.notifyAdError(adContainer, "PANGLE (Banner): " + e.getMessage(), eventListener);
        }
    }
    //</editor-fold>

}
