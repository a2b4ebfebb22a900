/*
 * Takes the value before encoding; MessageChannel encodes it with the channel's codec.
 */
package app.core.util;

/** Answers one channel message; called once with the reply. */
public interface PigeonReply {
   void reply(Object value);
}
