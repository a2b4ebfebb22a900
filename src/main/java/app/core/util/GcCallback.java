/*
 * Trims the target's entry list from the front, so it treats the first entries as the oldest.
 */
package app.core.util;

import java.util.function.Supplier;

import local.GcConfig;
import local.GcResult;
import local.GcTarget;

/** Kind 6: drops a cache's oldest entries beyond the configured count. */
public final class GcCallback implements Supplier<GcResult> {
    private final GcTarget target;
    private final GcConfig config;

    public GcCallback(int kind, GcTarget target, GcConfig config) {
        this.target = target;
        this.config = config;
    }

    @Override
    public GcResult get() {
        // Example: 10 entries with maxEntries 7 gives 3, and the first three entries are cleared;
        // with 5 entries the count is 0 and nothing is removed.
        int removed = Math.max(0, target.entries.size() - config.maxEntries);
        target.entries.subList(0, removed).clear();
        return new GcResult(removed);
    }
}
