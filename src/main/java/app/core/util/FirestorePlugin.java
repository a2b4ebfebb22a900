/*
 * Tracks live Firestore instances in a static map that every plugin object shares, and keeps each
 * object's own handlers by id.
 */
package app.core.util;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Firestore plugin: the live instances with the names they were registered under, and the
 * plugin's own handlers by id.
 */
public class FirestorePlugin {
    /** A concurrent map, so an instance can be removed while the map is iterated. */
    public static final Map<FirebaseFirestore, String> instances = new ConcurrentHashMap<>();

    public final Map<String, Object> handlers = new HashMap<>();

    /**
     * ConcurrentHashMap rejects null keys, so a null instance throws NullPointerException here.
     */
    public static void removeInstance(FirebaseFirestore firestore) {
        instances.remove(firestore);
    }

    /** Drops every handler once all instances are terminated. */
    public void reset() {
        // Clears only the handlers; the instance map is left as it is.
        handlers.clear();
    }
}
