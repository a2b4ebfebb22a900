/*
 * Keeps the stream a transport listener reports back to, fixed at construction.
 */
package transport;

import remote.Stream;

/** The transport's listener of one stream: headers and close events go back to {@link #stream}. */
public class StreamCallbacks {
    public final Stream stream;

    public StreamCallbacks(Stream stream) {
        this.stream = stream;
    }
}
