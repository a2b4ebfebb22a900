/*
 * Each runner keeps the next action in its chain, fixed at construction, and subclasses decide how
 * a notification is shown.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * A message action in a chain; each one wraps the action it hands on to.
 */
public abstract class TaskRunner {
    public final TaskRunner messageAction;

    public TaskRunner(TaskRunner messageAction) {
        this.messageAction = messageAction;
    }

    public abstract void showNotification(NotificationInfo notification);

    /**
     * Posts the task to the main thread, so it runs after the caller returns.
     */
    protected void runTask(Runnable task) {
        // A new main-looper Handler is made on every call. post only queues the task, so anything
        // the task throws surfaces on the main thread, not in the caller.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
