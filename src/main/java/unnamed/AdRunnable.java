/*
 * Adapts an AdLoader to Runnable so its load can be posted to a Handler.
 */
package unnamed;

public class AdRunnable implements Runnable {
    private final AdLoader loader;

    public AdRunnable(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.load();
    }
}
