/*
 * Tracks documents in insertion order and the set of those already indexed, with one backfill
 * interval shared by all instances.
 */
package local;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/** Writes index entries for documents that have none, every backfillDelay ms. */
public final class IndexBackfiller {
    /**
     * 60,000 ms is one minute; the field is static, so a change applies to every backfiller.
     */
    public static long backfillDelay = 60_000;
    public final Persistence persistence;
    public final Set<String> documents = new LinkedHashSet<>();
    public final Set<String> indexed = new HashSet<>();

    public IndexBackfiller(Persistence persistence) {
        this.persistence = persistence;
    }
}
