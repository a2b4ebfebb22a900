package messaging;

/**
 * The reply callback of a method call, so that a task handler can answer one.
 */
public interface ChannelResult extends channel.ChannelResult {
}
