/*
 * Stores the premium flag as a boolean in the private premium preference file. isPremium returns
 * false until savePremium has run, and nothing here sets the flag back.
 */
package unnamed;

import android.content.Context;

public final class PremiumChecker {
    private static final String PREFS = "premium";
    private static final String KEY_PREMIUM = "is_premium";

    public static boolean isPremium(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PREMIUM, false);
    }

    /** Written only when the billing service answers that premium is paid. */
    public static void savePremium(Context context) {
        // apply() writes in the background, but later reads in the same process already see true.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PREMIUM, true).apply();
    }
}
