/*
 * Drives the launch screen's ad. onCreate reads the premium state and the open-ad setting, then
 * loadOpenAd asks the Pangle SDK for an interstitial and keeps it in openAd. requestEnded turns
 * true once that request reports, or at once when no request is made, and isOpenAdRequestEnded
 * exposes it. Running showOpenAdTask uses up the kept ad: it shows the ad and calls openNextScreen
 * when the ad is dismissed, or calls openNextScreen directly when no ad is kept. Subclasses supply
 * openNextScreen and may override openAdProviders.
 */
package androidx.appcompat.app;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.util.Collections;
import java.util.List;

import unnamed.AdPosition;
import unnamed.AppConfig;
import unnamed.PremiumChecker;

/**
 * Base of the launch screens: requests the launch ad, shows it when showOpenAdTask runs and then
 * calls openNextScreen().
 */
public abstract class SplashOpenAdActivity extends AppCompatActivity {
    /** The launch ad is switched on (setting {@link AppConfig#KEY_OPEN_AD}, default on). */
    public boolean openAdEnabled;
    /** Ads are allowed: the user is not premium. */
    public boolean adsAllowed;
    /**
     * Shows the loaded launch ad and calls openNextScreen() once it closes, or calls it at once.
     */
    public final Runnable showOpenAdTask = this::showOpenAd;
    /**
     * The loaded ad, held until showOpenAd takes it. It is null before loading ends, after a
     * failure, and once the ad has been shown.
     */
    private PAGInterstitialAd openAd;
    private boolean requestEnded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsAllowed = !PremiumChecker.isPremium(this);
        // Read before loadOpenAd runs, because loadOpenAd tests openAdEnabled. If these two lines
        // were swapped, loadOpenAd would still see false and skip the request.
        openAdEnabled = AppConfig.getBoolean(this, AppConfig.KEY_OPEN_AD, true);
        if (adsAllowed) {
            loadOpenAd();
        } else {
            // No launch ad is asked for, so there is no request to wait for.
            requestEnded = true;
        }
    }

    /** The ad providers to ask for the launch ad, in order. */
    public List<AdPosition> openAdProviders() {
        return Collections.singletonList(AdPosition.PANGLE);
    }

    /** Loads the launch ad from the first provider that has an adapter here. */
    public void loadOpenAd() {
        // Only PANGLE has an adapter here. A provider list without it, or a disabled setting, ends
        // the request with no ad.
        if (openAdEnabled && openAdProviders().contains(AdPosition.PANGLE)) {
            PAGInterstitialAd.loadAd(AppConfig.pangleOpenUnitId, new PAGInterstitialRequest(),
                    new PAGInterstitialAdLoadListener() {
                        @Override
                        public void onError(int code, String message) {
                            // A failed load leaves openAd null, so showOpenAd goes straight to
                            // openNextScreen.
                            requestEnded = true;
                        }

                        @Override
                        public void onAdLoaded(PAGInterstitialAd ad) {
                            openAd = ad;
                            requestEnded = true;
                        }
                    });
        } else {
            requestEnded = true;
        }
    }

    /** The launch ad's request has ended, with or without an ad. */
    public boolean isOpenAdRequestEnded() {
        return requestEnded;
    }

    public abstract void openNextScreen();

    public void logEvent(String name) {
        AppConfig.logEvent(this, name);
    }

    private void showOpenAd() {
        PAGInterstitialAd ad = openAd;
        // Cleared before showing, so a second run of showOpenAdTask cannot show the same ad again
        // and calls openNextScreen instead.
        openAd = null;
        if (ad == null) {
            openNextScreen();
            return;
        }
        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
                openNextScreen();
            }
        });
        ad.show(this);
    }
}
