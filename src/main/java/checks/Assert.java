/*
 * Throws IllegalStateException with a fixed prefix before the message, so internal failures stand
 * apart from Preconditions failures.
 */
package checks;

/**
 * An internal consistency check: a false condition throws with the message.
 */
public final class Assert {
    private Assert() {
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException("INTERNAL ASSERTION FAILED: " + message);
        }
    }
}
