// Stand-in for the host engine that carries channel messages from the other side; that engine is native and not on this JVM.
package engine;

import app.core.messaging.BinaryMessenger;
import app.core.queue.ValueHolder;
import java.util.HashMap;
import java.util.Map;

public final class HostEngine implements BinaryMessenger {
   public final Map<String, Handler> handlers = new HashMap<>();
   public final Map<String, ValueHolder> queues = new HashMap<>();

   @Override
   public ValueHolder createTaskQueue() {
      return new ValueHolder();
   }

   @Override
   public void setMessageHandler(String channel, Handler handler, ValueHolder taskQueue) {
      if (handler == null) {
         handlers.remove(channel);
         queues.remove(channel);
      } else {
         handlers.put(channel, handler);
         queues.put(channel, taskQueue);
      }
   }

   /** Delivers an encoded message on channel; returns the encoded reply, or null when no handler listens. */
   public byte[] send(String channel, byte[] message) {
      Handler handler = handlers.get(channel);
      ValueHolder queue = queues.get(channel);
      if (handler == null) {
         return null;
      }
      byte[][] reply = new byte[1][];
      Runnable task = () -> handler.onMessage(message, value -> reply[0] = (byte[]) value);
      if (queue == null) {
         task.run();
      } else {
         queue.run(task);
      }
      return reply[0];
   }
}
