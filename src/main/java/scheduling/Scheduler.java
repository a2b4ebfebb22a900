/*
 * Wraps a single-thread scheduled executor, logging each job and returning a ScheduledJob whose
 * ref is the executor's future; checkThread tests whether the caller is that executor's thread.
 */
package scheduling;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.core.ScheduledJob;
import app.tasks.TaskRunner;
import checks.Preconditions;
import logging.LogUtil;

/** Runs delayed jobs, one at a time, on its own thread. */
public final class Scheduler {
    private volatile Thread thread;
    /**
     * The thread factory records the thread it makes, which checkThread compares against; thread
     * stays null until the factory runs.
     */
    public final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(r -> thread = new Thread(r, "Scheduler"));

    /** Runs task after delay ms through TaskRunner(job, 19); the returned job is its handle. */
    public ScheduledJob schedule(JobType type, long delay, Runnable task) {
        LogUtil.debug("Scheduler", "%s in %d ms", type, delay);
        ScheduledJob job = new ScheduledJob(this, null, task, 19);
        // The job runs under its lock, so never before ref is set.
        synchronized (job) {
            job.ref = executor.schedule(() -> {
                synchronized (job) {
                    new TaskRunner(job, 19).run();
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
        return job;
    }

    public void checkThread() {
        Preconditions.check(Thread.currentThread() == thread, "Not on the scheduler's thread");
    }
}
