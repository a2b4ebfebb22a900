/*
 * Wraps one Runnable, fixed at construction, for a TaskQueue to hold.
 */
package jobs;

/** An entry of an execution.TaskQueue. */
public final class QueuedTask {
    public final Runnable task;

    public QueuedTask(Runnable task) {
        this.task = task;
    }
}
