/*
 * One record type serves three uses told apart by kind. Only kind is final; the other three fields
 * can change while the job runs.
 */
package app.core;

import java.util.concurrent.Future;

/**
 * Kind 19: a Scheduler's delayed job (owner the scheduler, ref its future, job the Runnable).
 * Kind 8: the index backfiller's (owner the backfiller, ref the scheduler, job the current
 * handle). Kind 9: a clip below API 25 (content uri, description, link uri).
 */
public final class ScheduledJob {
    public final int kind;
    public Object owner;
    public Object ref;
    public Object job;

    public ScheduledJob(Object owner, Object ref, Object job, int kind) {
        this.owner = owner;
        this.ref = ref;
        this.job = job;
        this.kind = kind;
    }

    /** The delayed job has started: it has no future left to run or cancel. */
    public void markDone() {
        ref = null;
    }

    /** Stops the delayed job if it has not started. */
    public void cancel() {
        // Only a kind-19 job holds a Future in ref. cancel(false) does not interrupt a job that is
        // already running, and clearing ref afterwards turns a second cancel into a no-op.
        Object future = ref;
        if (future != null) {
            ((Future<?>) future).cancel(false);
            markDone();
        }
    }
}
