/*
 * Holds one compile-time string constant used as a map key.
 */
package flagkeys;

public class FlagKeys {
    /** The key of the default flag in a map of flag states. */
    public static final String defaultKey = "default";
}
