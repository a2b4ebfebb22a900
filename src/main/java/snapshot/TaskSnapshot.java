/*
 * Holds a stream's data in a public, mutable field that later code may set to null.
 */
package snapshot;

/** A snapshot of a stream's data; data is dropped once the task made from it completes. */
public final class TaskSnapshot {
    public Object data;

    public TaskSnapshot(Object data) {
        this.data = data;
    }
}
