/*
 * Each call gets a result handle to answer through, instead of a return value.
 */
package channel;

/** Answers method calls that arrive on a channel. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ChannelResult result);
}
