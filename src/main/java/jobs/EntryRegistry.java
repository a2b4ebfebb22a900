/*
 * Keeps entries in two sets by state and in a map by binding key. Each HashSet holds an entry
 * once, so adding it twice changes nothing.
 */
package jobs;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Tracks pending and active entries and the entries by binding key.
 */
public final class EntryRegistry {
    public final HashSet<TrackedEntry> active = new HashSet<>();
    public final HashSet<TrackedEntry> pending = new HashSet<>();
    public final HashMap<Object, TrackedEntry> byKey = new HashMap<>();

    /** Delivers the entry: its onChanged runs. */
    public void dispatch(TrackedEntry entry) {
        // Runs onChanged synchronously on the caller's thread and leaves the sets and the map
        // unchanged.
        entry.onChanged.run();
    }
}
