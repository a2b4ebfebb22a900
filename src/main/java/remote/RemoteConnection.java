/*
 * Groups the online state, the two streams and the network flag; starting enables the network
 * before starting the watch stream, then the write stream.
 */
package remote;

/** The remote side: the write and watch streams, the online state and whether the network is on. */
public class RemoteConnection {
    public final OnlineState onlineState = new OnlineState();
    public final Stream writeStream = new Stream();
    public final Stream watchStream = new Stream();
    public boolean networkEnabled;

    public void shutdownStreams() {
        // Leaves networkEnabled as it is; only the streams stop.
        watchStream.stop();
        writeStream.stop();
    }

    /** Enables the network and starts both streams. */
    public void startStreams() {
        networkEnabled = true;
        watchStream.start();
        writeStream.start();
    }

    /** The online state's ordinal: 1 unknown, 2 online, 3 offline. */
    public static class OnlineState {
        public int state;

        /**
         * Stores any value; nothing here restricts it to 1, 2 or 3.
         */
        public void updateState(int state) {
            this.state = state;
        }
    }
}
