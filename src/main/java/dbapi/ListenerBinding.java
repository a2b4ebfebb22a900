/*
 * Creates, for each binding, an EventChannel around the given sink. The channel and its sink are
 * final, so a binding always feeds the same sink.
 */
package dbapi;

import channel.StreamSink;

/**
 * Links a snapshot listener to the event channel whose sink receives its events.
 */
public final class ListenerBinding {
    public final EventChannel channel;

    public ListenerBinding(StreamSink sink) {
        // A fresh channel for every binding: two bindings given one sink still have distinct
        // channels.
        channel = new EventChannel(sink);
    }

    /** The listener's event channel. */
    public static final class EventChannel {
        public final StreamSink sink;

        public EventChannel(StreamSink sink) {
            this.sink = sink;
        }
    }
}
