/*
 * Wraps a child name; ordering, equality and hash all use the name, so keys behave alike in
 * TreeMap and HashMap, and String.compareTo sorts "10" before "9".
 */
package snapshot;

/** The name of a child; keys sort by name. */
public final class ChildKey implements Comparable<ChildKey> {
    public final String name;

    public ChildKey(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(ChildKey other) {
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildKey && ((ChildKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
