/*
 * Wraps a stream state's data; Error also carries null data, so tell it apart by identity, not by
 * data.
 */
package remote;

/**
 * A stream's state. The named states carry no data; a state built from a value carries it.
 */
public final class StreamState {
    public static final StreamState Error = new StreamState(null);

    public final Object data;

    public StreamState(Object data) {
        this.data = data;
    }
}
