/*
 * Callbacks for one ad request, called through AppConfig's null-safe notify methods. onAdClicked
 * defaults to doing nothing.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Receives the results of an ad request.
 */
public interface AdEventListener {
    void onAdLoaded(AdPosition position, ViewGroup container, Object ad);

    void onAdFailed(AdPosition position, ViewGroup container, String message);

    default void onAdClicked(AdPosition position, ViewGroup container) {
    }
}
