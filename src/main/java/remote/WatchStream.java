/*
 * Holds a watch stream's open status, the scheduler and connection timer it uses, and the handle
 * of its pending timeout, null when none pends.
 */
package remote;

import scheduling.JobType;
import scheduling.Scheduler;

/** A watch stream; once open, it closes when timeoutDelay ms pass. */
public final class WatchStream {
    /**
     * Static, so changing it changes the delay for every watch stream.
     */
    public static long timeoutDelay = 60_000;
    public final Scheduler scheduler;
    public final ConnectionTimer connectionTimer;
    public final JobType jobType = JobType.STREAM_TIMEOUT;
    public StreamStatus state = StreamStatus.Closed;
    public Object timeoutJob;

    public WatchStream(Scheduler scheduler, ConnectionTimer connectionTimer) {
        this.scheduler = scheduler;
        this.connectionTimer = connectionTimer;
    }
}
