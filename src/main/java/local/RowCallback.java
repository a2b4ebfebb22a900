/*
 * Consumes rows of a SqlDatabase.Query and reads column 0; the Boolean array lets the result
 * escape the callback.
 */
package local;

import android.database.Cursor;

import java.util.function.Consumer;

/** Kind 1: sets found[0] when a data_migrations row names BUILD_OVERLAYS. */
public final class RowCallback implements Consumer<Cursor> {
    private final Boolean[] found;

    public RowCallback(Boolean[] found, int kind) {
        this.found = found;
    }

    @Override
    public void accept(Cursor row) {
        if ("BUILD_OVERLAYS".equals(row.getString(0))) {
            // Only ever set to true. When no row matches, found[0] keeps whatever value the caller
            // gave it.
            found[0] = true;
        }
    }
}
