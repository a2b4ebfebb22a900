package channel;

/**
 * The reply handle of one method call.
 */
public interface ChannelResult extends results.ResultSink {
}
