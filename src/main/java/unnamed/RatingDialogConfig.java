/*
 * A plain mutable holder: every field is public and starts at its Java default, so callers must
 * set the interval, address, subject, flag and callback themselves.
 */
package unnamed;

import android.content.Context;

/**
 * What the rating dialog needs: how often it may show, where feedback goes, and what runs after.
 */
public class RatingDialogConfig {
    /** Days between two prompts. */
    public long interval;
    public String feedbackEmail;
    public String subject;
    public boolean enabled;
    /** Runs after the prompt, or at once when it is not shown. */
    public Runnable callback;

    public RatingDialogConfig(Context context) {
    }
}
