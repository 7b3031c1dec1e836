/*
 * Only a validator's presence matters. isValid is a null check, and isSkipBanner needs non-null
 * attributes carrying one.
 */
package unnamed;

/**
 * A request with a validator wants the loaded ad handed to its listener rather than shown.
 */
public class AdValidator {

    public static boolean isValid(AdValidator validator) {
        return validator != null;
    }

    public static boolean isSkipBanner(AdAttributes attrs) {
        return attrs != null && isValid(attrs.validator);
    }
}
