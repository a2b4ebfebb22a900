/*
 * Replaces the current user's index list in place with the given list, as a Supplier that
 * Persistence.runTransaction can run.
 */
package local;

import java.util.List;
import java.util.function.Supplier;

/** A transaction that configures the current user's field indexes (kind 1, the one role). */
public class IndexTask implements Supplier<Void> {
    private final LocalData data;
    private final List<?> indexes;

    public IndexTask(LocalData data, List<?> indexes, int kind) {
        this.data = data;
        this.indexes = indexes;
    }

    @Override
    public Void get() {
        // This edits the list object StartTask kind 0 stored for this user, so the change stays in
        // indexConfigs. Clearing first means a second run replaces the entries rather than
        // appending to them.
        data.indexes.clear();
        data.indexes.addAll(indexes);
        return null;
    }
}
