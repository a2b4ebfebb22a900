/*
 * checkArgument throws IllegalArgumentException and check throws IllegalStateException, so the
 * caller picks by whether an argument or the object's state is wrong. The message is built even
 * when the condition holds.
 */
package checks;

/**
 * Checks of arguments and state; a false condition throws with the message.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
