/*
 * Holds a size limit for each cache and one collection interval shared by all, since collectDelay
 * is static.
 */
package local;

/** Garbage collection: how many entries a cache keeps, and the time between runs (ms). */
public final class GcConfig {
    /**
     * 5 × 60,000 = 300,000 ms, which is five minutes; because the field is static and mutable, a
     * change affects every reader.
     */
    public static long collectDelay = 5 * 60_000;
    public final int maxEntries;

    public GcConfig(int maxEntries) {
        this.maxEntries = maxEntries;
    }
}
