/*
 * Records a remote stream's started flag, the state and status of its last close, and a failure
 * count that serves as backoff.
 */
package remote;

import rpc.CallStatus;

/**
 * A remote stream: started or not, the state and status it was closed with, and its backoff as
 * the count of failed closes since the last reset.
 */
public class Stream {
    private boolean started;
    public StreamState state;
    public CallStatus status;
    public int failures;

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void close(StreamState state, CallStatus status) {
        stop();
        this.state = state;
        this.status = status;
        // Only a non-OK close counts: after two failed closes and one OK close, failures is 2
        // until resetBackoff.
        if (!status.isOk()) {
            failures++;
        }
    }

    public void resetBackoff() {
        failures = 0;
    }
}
