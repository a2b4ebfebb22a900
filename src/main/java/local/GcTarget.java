/*
 * Pairs a cache's entries, oldest at index 0, with the Persistence given at construction.
 */
package local;

import java.util.ArrayList;
import java.util.List;

/** A cache collected by the garbage collector; entries are kept oldest first. */
public final class GcTarget {
    public final Persistence executor;
    public final List<String> entries = new ArrayList<>();

    public GcTarget(Persistence executor) {
        this.executor = executor;
    }
}
