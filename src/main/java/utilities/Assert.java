/*
 * Swaps the argument order and hands the check to checks.Assert unchanged.
 */
package utilities;

/**
 * The same check as {@link checks.Assert#check(boolean, String)}, with the message first.
 */
public final class Assert {
    private Assert() {
    }

    public static void check(String message, boolean condition) {
        checks.Assert.check(condition, message);
    }
}
