/*
 * A public array of 34 slots that any code can write into, since final only pins the reference.
 */
package unnamed;

public final class FeedbackStrings {
    /** Hidden feedback strings, left unset here. */
    public static final String[] VALUES = new String[34];
}
