/*
 * Small string helpers in which null input gives a result instead of throwing: isBlank counts
 * whitespace-only text as blank, and matches requires the whole value to match.
 */
package unnamed;

import android.text.Html;

public final class TextUtil {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** HTML to display text, with its links kept as spans. */
    public static CharSequence toDisplayText(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean matches(String value, String regex) {
        return value != null && regex != null && value.matches(regex);
    }
}
