/*
 * Tasks are taken from index 0 of tasks; running is null when no task is in flight.
 */
package execution;

import java.util.ArrayList;
import java.util.List;

import jobs.QueuedTask;

/** Tasks waiting to run, head first; running is set while a task runs elsewhere. */
public final class TaskQueue {
    public final List<QueuedTask> tasks = new ArrayList<>();
    public Object running;
}
