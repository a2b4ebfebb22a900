package channel;

/**
 * Receives the result of a pending reply.
 */
public interface ResultHandler extends results.ResultSink {
}
