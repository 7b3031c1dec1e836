/*
 * Accepts only non-null ids made wholly of digits: 980 passes, while 98a and the empty string
 * fail.
 */
package unnamed;

public final class UnitIdValidator {

    public static boolean isValid(String unitId) {
        return unitId != null && unitId.matches("\\d+");
    }
}
