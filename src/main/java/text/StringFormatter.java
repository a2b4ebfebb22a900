/*
 * Builds strings by appending; wrap(new StringBuilder("a"), "b", ')') returns "ab)" and leaves the
 * builder holding it.
 */
package text;

public final class StringFormatter {
    private StringFormatter() {
    }

    /** Appends text then end to the builder and returns the whole. */
    public static String wrap(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }
}
