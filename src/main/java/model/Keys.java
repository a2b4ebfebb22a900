/*
 * Keeps document keys as an unmodifiable sorted set and grows it by copying, so a Keys value never
 * changes once it is made.
 */
package model;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/** An immutable, sorted set of document keys. */
public final class Keys {
    public static final Keys EMPTY_SET = new Keys(Collections.emptySet());

    public final Set<String> values;

    private Keys(Set<String> values) {
        this.values = values;
    }

    /** This set with {@code key} added, as a new set. */
    public Keys insert(String key) {
        // Copies the values into a TreeSet, which sorts them. {"b"} with "a" gives a new set [a,
        // b] while the original stays [b]; inserting a key already present gives an equal copy.
        Set<String> next = new TreeSet<>(values);
        next.add(key);
        return new Keys(Collections.unmodifiableSet(next));
    }
}
