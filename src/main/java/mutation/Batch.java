/*
 * Holds a batch id with the changes written under it; the list is kept as passed, not copied.
 */
package mutation;

import java.util.List;

/** A batch of mutations written together, under its id. */
public class Batch {
    public final int batchId;
    public final List<Change> changes;

    public Batch(int batchId, List<Change> changes) {
        this.batchId = batchId;
        this.changes = changes;
    }
}
