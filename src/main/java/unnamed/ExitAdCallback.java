/*
 * Both methods receive the AdPosition that the full-screen ad belongs to.
 */
package unnamed;

/**
 * Told when a full-screen ad is shown and when it closes.
 */
public interface ExitAdCallback {
    void onAdShown(AdPosition position);

    void onAdClosed(AdPosition position);
}
