/*
 * Fetches an image from a URL on a new thread, decodes it, and posts the bitmap to the view's UI
 * thread, where it is set and the view is made visible.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoader {

    /** Reads the image off the main thread and shows it in the view. */
    public static void load(String url, ImageView imageView) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A stream that decodes to null, or any exception while opening or reading, leaves
                // the view's image and visibility unchanged.
                if (bitmap != null) {
                    imageView.post(() -> {
                        imageView.setImageBitmap(bitmap);
                        imageView.setVisibility(View.VISIBLE);
                    });
                }
            } catch (Exception ignored) {
            }
        }).start();
    }
}
