/*
 * Tracks the online state as an int and holds at most one pending timeout from the scheduler;
 * every state change goes through transition, which cancels that timeout before storing the new
 * state.
 */
package remote;

import app.core.ScheduledJob;
import app.tasks.TaskRunner;
import logging.LogUtil;
import scheduling.JobType;
import scheduling.Scheduler;

/**
 * The online state: 1 waiting for the backend, 2 online, 3 offline. While waiting, handle is the
 * pending timeout, which runs TaskRunner(this, 13) if the backend doesn't answer in 10 s.
 */
public final class ConnectionTimer {
    public final Scheduler scheduler;
    public int state;
    public Object handle;

    public ConnectionTimer(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Starts waiting afresh. */
    public void reset() {
        // Transitioning first cancels any earlier timeout, so two timeouts never pend together.
        transition(1);
        handle = scheduler.schedule(JobType.ONLINE_STATE_TIMEOUT, 10_000, new TaskRunner(this, 13));
    }

    /**
     * Only logs; the state and any pending timeout stay as they were.
     */
    public void reportError(String message) {
        LogUtil.warn("ConnectionTimer", "Could not reach backend: %s", message);
    }

    /** Moves to state next; a pending timeout is canceled. */
    public void transition(int next) {
        if (handle != null) {
            ((ScheduledJob) handle).cancel();
            handle = null;
        }
        state = next;
    }
}
