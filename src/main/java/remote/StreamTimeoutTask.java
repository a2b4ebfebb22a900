/*
 * Runs when a watch stream's timeout fires: clears the stream's timeout handle, then marks it
 * Closed, scheduling or cancelling nothing itself.
 */
package remote;

/** Kind 1: the stream's timeout has passed; the stream closes. */
public final class StreamTimeoutTask implements Runnable {
    private final WatchStream stream;

    public StreamTimeoutTask(WatchStream stream, int kind) {
        this.stream = stream;
    }

    @Override
    public void run() {
        stream.timeoutJob = null;
        stream.state = StreamStatus.Closed;
    }
}
