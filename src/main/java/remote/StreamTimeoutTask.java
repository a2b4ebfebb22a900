package remote;

/** Kind 1: the stream's timeout has passed; the stream closes. */
public final class StreamTimeoutTask implements Runnable {
    public final int kind;
    private final WatchStream stream;

    public StreamTimeoutTask(WatchStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        stream.timeoutJob = null;
        stream.state = StreamStatus.Closed;
    }
}
