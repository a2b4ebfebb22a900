/*
 * Builds a value by kind: kind 13 gives an empty ArrayList, and any other kind throws
 * IllegalArgumentException.
 */
package values;

import java.util.ArrayList;

/** Kind selects what value holds: 13 is a list of tracked changes. */
public final class ValueHolder {
    public final int kind;
    public final Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                this.value = new ArrayList<>();
                // Returning here keeps the case from falling into the throwing default.
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
