/*
 * Records how many entries one collection removed.
 */
package local;

/** The outcome of one garbage collection. */
public final class GcResult {
    public final int removed;

    public GcResult(int removed) {
        this.removed = removed;
    }
}
