/*
 * Returns Boolean.FALSE for any argument, including null; the helper is never read.
 */
package unnamed;

public class FlagHelper {
    public static Boolean getFlag(FlagHelper helper) {
        return Boolean.FALSE;
    }
}
