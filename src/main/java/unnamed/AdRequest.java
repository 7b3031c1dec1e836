/*
 * An immutable validator and listener, copied from a Builder whose public fields are set directly.
 * Either may be null.
 */
package unnamed;

public class AdRequest {
    public final AdValidator validator;
    public final AdEventListener listener;

    public AdRequest(Builder builder) {
        validator = builder.validator;
        listener = builder.listener;
    }

    public static class Builder {
        public AdValidator validator;
        public AdEventListener listener;
    }
}
