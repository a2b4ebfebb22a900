/*
 * Keeps the result handler a call's reply is delivered to while the call waits.
 */
package reply;

import channel.ResultHandler;

/**
 * A call still waiting for its reply; the reply goes to {@link #result}.
 */
public final class PendingReply {
    public final ResultHandler result;

    public PendingReply(ResultHandler result) {
        this.result = result;
    }
}
