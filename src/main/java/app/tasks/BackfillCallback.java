/*
 * Walks the backfiller's documents in order and adds each one to its indexed collection.
 */
package app.tasks;

import java.util.function.Supplier;

import local.IndexBackfiller;

/** Kind 9: indexes the backfiller's unindexed documents; gives how many were written. */
public final class BackfillCallback implements Supplier<Integer> {
    private final IndexBackfiller backfiller;

    public BackfillCallback(IndexBackfiller backfiller, int kind) {
        this.backfiller = backfiller;
    }

    @Override
    public Integer get() {
        int written = 0;
        for (String document : backfiller.documents) {
            // Counts only adds that return true, so when indexed is a set, a document that is
            // already indexed, or appears twice, is counted once at most.
            if (backfiller.indexed.add(document)) {
                written++;
            }
        }
        return written;
    }
}
