/*
 * Bridges typed values and the byte-level messenger. setHandler decodes each incoming message with
 * the channel's codec, hands it to a Handler and encodes that Handler's reply. ApiHandler is a
 * Handler that calls one api method chosen by a fixed index and turns a thrown RuntimeException
 * into an error list. Codec writes and reads the tagged format: every value starts with one type
 * byte, and lengths take one, three or five bytes.
 */
package app.core.channel;

import app.core.messaging.BinaryMessenger;
import app.core.queue.ValueHolder;
import app.core.util.PigeonReply;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A named channel on a messenger whose messages and replies pass through a codec. */
public final class MessageChannel {
   private final BinaryMessenger messenger;
   private final String name;
   private final Codec codec;
   /**
    * Passed on to the messenger, so the handler runs on this queue; with null it runs on the
    * sender's thread.
    */
   private final ValueHolder taskQueue;
   /** 15: a basic message channel, the one kind constructed. */
   public final int kind;

   public MessageChannel(BinaryMessenger messenger, String name, Codec codec, ValueHolder taskQueue, int kind) {
      this.messenger = messenger;
      this.name = name;
      this.codec = codec;
      this.taskQueue = taskQueue;
      this.kind = kind;
   }

   /** Installs handler for this channel's messages; null removes it. */
   public void setHandler(Handler handler) {
      // The wrapper is built once. Each message is decoded before the handler runs, and the reply
      // callback encodes whatever value the handler passes to it.
      messenger.setMessageHandler(name, handler == null ? null
         : (message, reply) -> handler.onMessage(codec.decode(message), value -> reply.reply(codec.encode(value))), taskQueue);
   }

   /** Takes one decoded message and answers with the reply's value. */
   public interface Handler {
      void onMessage(Object message, PigeonReply reply);
   }

   /**
    * Calls the api method chosen by index with the message's argument list, and replies [result],
    * or [code, message, details] when the method throws.
    */
   public abstract static class ApiHandler<A> implements Handler {
      protected final A api;
      private final int index;

      protected ApiHandler(A api, int index) {
         this.api = api;
         this.index = index;
      }

      protected abstract Object call(int index, List<Object> args);

      @Override
      @SuppressWarnings("unchecked")
      public final void onMessage(Object message, PigeonReply reply) {
         List<Object> out;
         try {
            // The cast sits inside the try, so a message that is not a list gets a
            // ClassCastException error reply instead of being thrown. A success is always a
            // one-element list, even [null] when the method returns null, while an error reply has
            // three elements.
            out = Collections.singletonList(call(index, (List<Object>) message));
         } catch (RuntimeException e) {
            // Only RuntimeException is caught. Example: an unknown index gives
            // ["IllegalArgumentException", "No method 9", null], and the last element is null
            // because that exception has no cause.
            out = Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), e.getCause() == null ? null : e.getCause().toString());
         }
         reply.reply(out);
      }
   }

   /**
    * The standard message codec: null, booleans, ints, longs, doubles, strings, byte arrays, lists
    * and maps, little-endian, doubles aligned to 8 bytes.
    */
   public static class Codec {
      public byte[] encode(Object value) {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         write(out, value);
         return out.toByteArray();
      }

      public Object decode(byte[] message) {
         return message == null ? null : read(ByteBuffer.wrap(message).order(ByteOrder.LITTLE_ENDIAN));
      }

      private static void write(ByteArrayOutputStream out, Object v) {
         if (v == null) {
            out.write(0);
         } else if (v instanceof Boolean) {
            out.write((Boolean) v ? 1 : 2);
         } else if (v instanceof Integer || v instanceof Long) {
            // An Integer is written as type 3 with four little-endian bytes and a Long as type 4
            // with eight. Other Number types, such as Short or Float, fall through to the
            // exception.
            out.write(v instanceof Integer ? 3 : 4);
            put(out, ((Number) v).longValue(), v instanceof Integer ? 4 : 8);
         } else if (v instanceof Double) {
            out.write(6);
            // The padding comes after the type byte, so the eight value bytes start at a multiple
            // of 8 counted from the start of the whole message. Example: a type byte at offset 0
            // leaves the size at 1, so seven zeros follow and the double fills offsets 8 to 15.
            while (out.size() % 8 != 0) {
               out.write(0);
            }
            put(out, Double.doubleToLongBits((Double) v), 8);
         } else if (v instanceof String || v instanceof byte[]) {
            // Strings are written as UTF-8, so the size counts bytes, not chars: "é" has size 2.
            byte[] b = v instanceof String ? ((String) v).getBytes(StandardCharsets.UTF_8) : (byte[]) v;
            out.write(v instanceof String ? 7 : 8);
            putSize(out, b.length);
            out.write(b, 0, b.length);
         } else if (v instanceof List) {
            out.write(12);
            putSize(out, ((List<?>) v).size());
            for (Object o : (List<?>) v) {
               write(out, o);
            }
         } else if (v instanceof Map) {
            out.write(13);
            putSize(out, ((Map<?, ?>) v).size());
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
               write(out, e.getKey());
               write(out, e.getValue());
            }
         } else {
            throw new IllegalArgumentException("Unsupported value: " + v);
         }
      }

      private static void put(ByteArrayOutputStream out, long v, int bytes) {
         for (int i = 0; i < bytes; i++) {
            // The low byte is written first. write keeps only the low 8 bits of its int, so each
            // step emits one byte of v.
            out.write((int) (v >>> (8 * i)));
         }
      }

      private static void putSize(ByteArrayOutputStream out, int n) {
         // Example: 300 is above 253 and at most 0xffff, so it is written as 254, 0x2C, 0x01;
         // 70000 is written as 255 followed by four bytes.
         if (n < 254) {
            out.write(n);
         } else if (n <= 0xffff) {
            out.write(254);
            put(out, n, 2);
         } else {
            out.write(255);
            put(out, n, 4);
         }
      }

      private static Object read(ByteBuffer b) {
         int type = b.get();
         return switch (type) {
            case 0 -> null;
            case 1, 2 -> type == 1;
            case 3 -> b.getInt();
            case 4 -> b.getLong();
            // Matches the padding in write: the position is rounded up to a multiple of 8 before
            // the double is read, so position 1 becomes 8.
            case 6 -> b.position((b.position() + 7) & ~7).getDouble();
            case 7 -> new String(bytes(b), StandardCharsets.UTF_8);
            case 8 -> bytes(b);
            case 12 -> {
               List<Object> list = new ArrayList<>();
               for (int n = size(b); n > 0; n--) {
                  list.add(read(b));
               }
               yield list;
            }
            case 13 -> {
               // A HashMap keeps no key order, so a decoded map need not iterate in the order it
               // was written, and a repeated key keeps its last value.
               Map<Object, Object> map = new HashMap<>();
               for (int n = size(b); n > 0; n--) {
                  // Java evaluates arguments left to right, so the first read gives the key and
                  // the second its value, matching the order in write.
                  map.put(read(b), read(b));
               }
               yield map;
            }
            default -> throw new IllegalArgumentException("Message corrupted: type " + type);
         };
      }

      private static int size(ByteBuffer b) {
         int n = b.get() & 0xff;
         // 254 is followed by an unsigned 16-bit size and 255 by a 32-bit one, matching putSize.
         return n < 254 ? n : n == 254 ? b.getShort() & 0xffff : b.getInt();
      }

      private static byte[] bytes(ByteBuffer b) {
         byte[] a = new byte[size(b)];
         b.get(a);
         return a;
      }
   }
}
