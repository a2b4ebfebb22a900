/*
 * With two methods it cannot be implemented as a lambda.
 */
package channel;

/**
 * An event stream's sink: send emits one event, close ends the stream.
 */
public interface StreamSink {
    void send(Object event);

    void close();
}
