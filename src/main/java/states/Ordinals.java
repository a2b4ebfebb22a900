/*
 * Checks whether an int state equals a given ordinal by plain equality.
 */
package states;

/** Compares state ordinals. */
public final class Ordinals {
    private Ordinals() {
    }

    public static boolean same(int state, int ordinal) {
        return state == ordinal;
    }
}
