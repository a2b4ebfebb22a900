/*
 * Keeps one static map of instances by name; clear empties it while holding the map's own monitor.
 */
package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * The process-wide cache of instances, by name.
 */
public final class InstanceCache {
    public static final Map<String, Object> instances = new HashMap<>();

    private InstanceCache() {
    }

    public static void clear() {
        synchronized (instances) {
            instances.clear();
        }
    }
}
