/*
 * Gives each holder its own completion source, whose task completes once.
 */
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holds the completion source of a pending task.
 */
public class TaskHolder {
    public final TaskCompletionSource<Object> taskCompletionSource = new TaskCompletionSource<>();
}
