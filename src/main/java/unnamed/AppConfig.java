/*
 * Central static helpers. They cover settings read from the PREFS SharedPreferences file, fixed
 * ids and texts, and a network check that gates ad requests. They also log Firebase Analytics
 * events and provide the notify methods, which log an ad result and forward it to a listener when
 * one is given. Every method is static and takes the Context it needs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's settings, ad unit ids and ad result notices.
 */
public final class AppConfig {
    private static final String TAG = "AppConfig";
    /** The SharedPreferences file that holds the settings. */
    public static final String PREFS = "app_config";
    /**
     * Keys inside PREFS; callers pass their own defaults when reading them.
     */
    public static final String KEY_OPEN_AD = "SHOW_OPEN_AD";
    public static final String KEY_NOTICE_FORCED = "NOTICE_FORCED";
    public static final String KEY_NOTICE_TITLE = "NOTICE_TITLE";
    public static final String KEY_NOTICE_MESSAGE = "NOTICE_MESSAGE";
    public static final String KEY_NOTICE_LINK = "NOTICE_LINK";

    /** Reset analytics is offered only before this time (epoch milliseconds). */
    public static final long resetDeadline = 1785542400000L;
    public static final String moreAppsId = "";
    public static final String privacyUrl = "https://example.com/privacy";
    public static final String feedbackEmail = "feedback@example.com";

    /**
     * Pangle ids: the app id for PAGSdk.init and one unit id per ad format, passed unchanged to
     * the SDK's load calls.
     */
    public static final String pangleAppId = "8000001";
    public static final String pangleOpenUnitId = "980000001";
    public static final String pangleInterstitialUnitId = "980000002";
    public static final String pangleNativeUnitId = "980000003";
    public static final String pangleNativeBannerUnitId = "980000004";
    public static final String pangleBannerUnitId = "980000005";
    public static final String pangleRectangleUnitId = "980000006";
    public static final String pangleLargeBannerUnitId = "980000007";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Takes the default before the key, the reverse of getBoolean.
     */
    public static int getInt(Context context, int defaultValue, String key) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        // Null when the key was never stored.
        return prefs(context).getString(key, null);
    }

    public static View findChild(int id, View root) {
        return ViewUtils.findChildViewById(id, root);
    }

    /** Ads can't be requested without a network. */
    public static boolean isRequestBlocked(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network, as in flight mode, counts as blocked. So does a
        // network that exists but is not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    public static void logEvent(Context context, String name) {
        // Logs the event with no parameters.
        FirebaseAnalytics.getInstance(context).logEvent(name, null);
    }

    public static void notifyAdRequest(AdEventListener listener, String unitId) {
        Log.d(TAG, "Ad request: " + unitId);
    }

    public static void notifyAdError(ViewGroup container, String message, AdEventListener listener) {
        // Failures reported this way carry AdPosition.NONE.
        notifyAdFailed(AdPosition.NONE, false, container, message, listener);
    }

    public static void notifyAdFailed(AdPosition position, boolean unused, ViewGroup container, String message,
                                      AdEventListener listener) {
        // The message is logged even when no listener is given.
        Log.w(TAG, message);
        if (listener != null) {
            listener.onAdFailed(position, container, message);
        }
    }

    public static void notifyAdLoaded(AdPosition position, ViewGroup container, Object ad, AdEventListener listener) {
        // A null listener is allowed; the result is then dropped.
        if (listener != null) {
            listener.onAdLoaded(position, container, ad);
        }
    }

    public static void notifyAdClicked(AdPosition position, ViewGroup container, AdEventListener listener) {
        if (listener != null) {
            listener.onAdClicked(position, container);
        }
    }
}
