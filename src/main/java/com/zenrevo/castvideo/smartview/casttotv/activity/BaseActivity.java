/*
 * Gives every in-app screen one interstitial slot. onCreate starts a load unless the user is
 * premium or no network is up. showInterstitial either shows the loaded ad or parks its callback
 * until the load ends. Showing uses up the ad, and onInterstitialShown logs the impression and
 * loads the next one. The native ad helpers pass an AdRequest's validator and listener on to the
 * Pangle adapter.
 */
package com.zenrevo.castvideo.smartview.casttotv.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ads.bridge.pangle.format.PangleNativeBanner;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import unnamed.AdAttributes;
import unnamed.AdDisplay;
import unnamed.AdPosition;
import unnamed.AdRequest;
import unnamed.AppConfig;
import unnamed.ExitAdCallback;
import unnamed.NativeAdBinder;
import unnamed.PremiumChecker;

/**
 * Base of the in-app screens: analytics, the interstitial ad and the native ad helpers.
 */
public class BaseActivity extends AppCompatActivity {
    /** Created on first use by the screens that load native ads. */
    public AdDisplay adDisplay;
    /** Set before handing off to another app; cleared by the next onResume. */
    public boolean handedOffToOtherApp;
    /**
     * Single-use: showLoadedInterstitial clears it before showing, so isInterstitialLoaded turns
     * false as the ad appears.
     */
    private PAGInterstitialAd interstitial;
    private boolean interstitialLoading;
    /** Waits for the interstitial that is still loading. */
    private ExitAdCallback pendingCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PremiumChecker.isPremium(this) && !isAdRequestBlocked()) {
            loadInterstitial();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen clears the flag, so it only holds while the other app is in
        // front.
        handedOffToOtherApp = false;
    }

    public void logEvent(String name) {
        AppConfig.logEvent(this, name);
    }

    /** An interstitial is loaded. */
    public boolean isInterstitialLoaded() {
        return interstitial != null;
    }

    /** An interstitial is still loading. */
    public boolean isInterstitialLoading() {
        return interstitialLoading;
    }

    /** Ads can't be requested now. */
    public boolean isAdRequestBlocked() {
        return AppConfig.isRequestBlocked(this);
    }

    /** Shows the interstitial, or the one loading once it loads, and reports to the callback. */
    public void showInterstitial(ExitAdCallback callback) {
        if (interstitial != null) {
            showLoadedInterstitial(callback);
        } else if (interstitialLoading) {
            // Only one callback is kept; a second call during the same load replaces the first.
            pendingCallback = callback;
        }
    }

    /** Logs the impression and starts loading the next interstitial. */
    public void onInterstitialShown(AdPosition position) {
        // The position's name, lower-cased, names the event. For example, PANGLE logs
        // interstitial_shown_pangle.
        logEvent("interstitial_shown_" + position.name().toLowerCase());
        loadInterstitial();
    }

    /** Binds the placeholder of a native ad into its template view. */
    public void bindAdTemplate(int type, View templateView, AdRequest request) {
        NativeAdBinder.bindTemplate(this, templateView, null, request, type, false);
    }

    /** Clears an ad container and shows it. */
    public void clearAdContainer(ViewGroup container) {
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
    }

    /** Loads a large native ad into the container and reports to the request's listener. */
    public void loadLargeNativeAd(ViewGroup container, AdRequest request) {
        AdAttributes attrs = new AdAttributes();
        attrs.large = true;
        // Carried in the attributes, where AdValidator.isSkipBanner reads it.
        attrs.validator = request.validator;
        new PangleNativeBanner().addNative(this, container, attrs, request.listener);
    }

    private void loadInterstitial() {
        // Set before the request, so a showInterstitial call during the load parks its callback
        // rather than doing nothing.
        interstitialLoading = true;
        PAGInterstitialAd.loadAd(AppConfig.pangleInterstitialUnitId, new PAGInterstitialRequest(),
                new PAGInterstitialAdLoadListener() {
                    @Override
                    public void onError(int code, String message) {
                        interstitialLoading = false;
                        // The waiting caller is told the ad closed, so it goes on as if an ad had
                        // been shown and dismissed. Taking and clearing the field first keeps a
                        // later load from calling it again.
                        ExitAdCallback callback = pendingCallback;
                        pendingCallback = null;
                        if (callback != null) {
                            callback.onAdClosed(AdPosition.PANGLE);
                        }
                    }

                    @Override
                    public void onAdLoaded(PAGInterstitialAd ad) {
                        interstitialLoading = false;
                        interstitial = ad;
                        ExitAdCallback callback = pendingCallback;
                        pendingCallback = null;
                        if (callback != null) {
                            // A waiting caller gets the ad at once, which also clears interstitial
                            // again.
                            showLoadedInterstitial(callback);
                        }
                    }
                });
    }

    private void showLoadedInterstitial(ExitAdCallback callback) {
        PAGInterstitialAd ad = interstitial;
        interstitial = null;
        // The callback hears onAdShown when the ad appears and onAdClosed when it is dismissed.
        // Clicks are not passed on.
        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdShowed() {
                callback.onAdShown(AdPosition.PANGLE);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
                callback.onAdClosed(AdPosition.PANGLE);
            }
        });
        ad.show(this);
    }
}
