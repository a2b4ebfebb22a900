package app.core.util;

import java.util.List;
import java.util.function.Supplier;

import local.GcConfig;
import local.GcResult;
import local.GcTarget;

/** Kind 6: drops a cache's oldest entries beyond the configured count. */
public final class GcCallback implements Supplier<GcResult> {
    public final int kind;
    private final GcTarget target;
    private final GcConfig config;

    public GcCallback(int kind, GcTarget target, GcConfig config) {
        this.kind = kind;
        this.target = target;
        this.config = config;
    }

    @Override
    public GcResult get() {
        List<String> entries = target.entries;
        int removed = Math.max(0, entries.size() - config.maxEntries);
        entries.subList(0, removed).clear();
        return new GcResult(removed);
    }
}
