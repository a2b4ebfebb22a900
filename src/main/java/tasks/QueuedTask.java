/*
 * Records which menu a shown cascade entry stands for.
 */
package tasks;

/** One shown menu of a cascade. */
public final class QueuedTask {
    public final TaskKey key;

    public QueuedTask(TaskKey key) {
        this.key = key;
    }
}
