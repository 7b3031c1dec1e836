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
 * Base of the launch screens: requests the launch ad, shows it when R runs and then calls Q().
 */
public abstract class SplashOpenAdActivity extends AppCompatActivity {
    /** The launch ad is switched on (setting {@link AppConfig#KEY_OPEN_AD}, default on). */
    public boolean M;
    /** Ads are allowed: the user is not premium. */
    public boolean N;
    /** Shows the loaded launch ad and calls Q() once it closes, or calls Q() at once. */
    public final Runnable R = this::showOpenAd;
    private PAGInterstitialAd openAd;
    private boolean requestEnded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        N = !PremiumChecker.isPremium(this);
        M = AppConfig.getBoolean(this, AppConfig.KEY_OPEN_AD, true);
        if (N) {
            A();
        } else {
            // No launch ad is asked for, so there is no request to wait for.
            requestEnded = true;
        }
    }

    /** The ad providers to ask for the launch ad, in order. */
    public List<AdPosition> N() {
        return Collections.singletonList(AdPosition.PANGLE);
    }

    /** Loads the launch ad from the first provider that has an adapter here. */
    public void A() {
        if (M && N().contains(AdPosition.PANGLE)) {
            PAGInterstitialAd.loadAd(AppConfig.pangleOpenUnitId, new PAGInterstitialRequest(),
                    new PAGInterstitialAdLoadListener() {
                        @Override
                        public void onError(int code, String message) {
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
    public boolean y() {
        return requestEnded;
    }

    public abstract void Q();

    public void G(String name) {
        AppConfig.logEvent(this, name);
    }

    private void showOpenAd() {
        PAGInterstitialAd ad = openAd;
        openAd = null;
        if (ad == null) {
            Q();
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
                Q();
            }
        });
        ad.show(this);
    }
}
