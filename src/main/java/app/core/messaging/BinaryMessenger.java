/*
 * Works in raw bytes keyed by channel name; decoding is left to MessageChannel, which installs a
 * wrapping handler here.
 */
package app.core.messaging;

import app.core.queue.ValueHolder;
import app.core.util.PigeonReply;

/** Carries encoded messages between the other side and the handlers installed per channel name. */
public interface BinaryMessenger {
   /** Returns a new queue on every call. */
   ValueHolder createTaskQueue();

   /**
    * Delivers the channel's messages to handler, run on taskQueue (null: on the sender's thread).
    * A null handler stops delivery.
    */
   void setMessageHandler(String channel, Handler handler, ValueHolder taskQueue);

   /** Takes one encoded message and answers with the encoded reply. */
   interface Handler {
      /**
       * The handler answers through reply, not a return value, so the answer can come later.
       */
      void onMessage(byte[] message, PigeonReply reply);
   }
}
