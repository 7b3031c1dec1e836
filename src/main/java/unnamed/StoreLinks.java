/*
 * Builds store page links and opens any URL through an ACTION_VIEW intent. The intent is flagged
 * NEW_TASK, so a context that is not an activity can start it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StoreLinks {
    /** Hidden store strings, left unset here. */
    public static final String[] VALUES = new String[13];

    /** The store page of a package. */
    public static String storeUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    public static void openUrl(Context context, String url) {
        try {
            // Any throwable, such as no app handling the link or a null URL in Uri.parse, is
            // dropped, and nothing opens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Throwable ignored) {
        }
    }
}
