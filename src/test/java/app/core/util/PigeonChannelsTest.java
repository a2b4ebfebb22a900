/*
 * Checks the generated channel setup in PigeonChannels, its code-to-name helpers and string
 * helpers, and the message codec. drive registers a dynamic proxy for an API interface on a
 * HostEngine. It then sends every method's channel a message once with an argument and once
 * without, and counts the distinct task queues the handlers got. Setting up again with null must
 * remove every handler. The codec test round-trips a wide mix of values and also pins the exact
 * bytes of one small message.
 */
package app.core.util;

import static app.core.util.PigeonChannels.*;
import static org.junit.Assert.*;

import app.core.channel.MessageChannel;
import app.core.launcher.UrlLauncherApi;
import app.core.messaging.BinaryMessenger;
import app.core.pathprovider.PathMessageCodec;
import app.core.pathprovider.PathProviderApi;
import app.core.prefs.PrefsApi;
import app.core.storage.StorageApi;
import engine.HostEngine;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import org.junit.Test;

public class PigeonChannelsTest {
   static final MessageChannel.Codec C = PathMessageCodec.INSTANCE;

   /** queues: how many distinct queues the channels get, 0 for none. */
   static <T> void drive(String prefix, Class<T> api, BiConsumer<BinaryMessenger, T> setUp, int queues) {
      HostEngine e = new HostEngine();
      // The proxy echoes the method name plus the first argument and throws when the list is
      // empty, so both the reply and the error path can be checked.
      setUp.accept(e, api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api}, (p, m, a) -> {
         List<?> args = (List<?>) a[0];
         if (args.isEmpty()) throw new IllegalStateException("boom");
         return m.getName() + args.get(0);
      })));
      for (Method m : api.getMethods()) {
         String ch = "dev.flutter.pigeon." + prefix + m.getName();
         assertEquals(List.of(m.getName() + 7), C.decode(e.send(ch, C.encode(List.of(7)))));
         // A handler exception is returned as a list of the simple class name, the message and
         // null.
         assertEquals(Arrays.asList("IllegalStateException", "boom", null), C.decode(e.send(ch, C.encode(List.of()))));
      }
      assertEquals(api.getMethods().length, e.handlers.size());
      Set<Object> q = new HashSet<>(e.queues.values());
      // remove(null) is true only when a handler has no queue, so a queue count of 0 also requires
      // that no queue is set.
      assertEquals(queues == 0, q.remove(null));
      assertEquals(queues, q.size());
      setUp.accept(e, null);
      assertTrue(e.handlers.isEmpty());
   }

   @Test public void path() {
      drive("path_provider_android.PathProviderApi.", PathProviderApi.class, PigeonChannels::setUpPathProviderApi, 7);
   }

   @Test public void prefs() {
      drive("shared_preferences_android.SharedPreferencesApi.", PrefsApi.class, PigeonChannels::setUpSharedPreferencesApi, 1);
   }

   @Test public void url() {
      drive("url_launcher_android.UrlLauncherApi.", UrlLauncherApi.class, PigeonChannels::setUpUrlLauncherApi, 0);
   }

   @Test public void storage() {
      drive("firebase_storage_platform_interface.FirebaseStorageHostApi.", StorageApi.class, PigeonChannels::setUpFirebaseStorageApi, 0);
   }

   static String names(IntFunction<String> f, int last) {
      StringJoiner j = new StringJoiner(" ");
      for (int i = 0; i <= last; i++) j.add(f.apply(i));
      return j.toString();
   }

   @Test public void codesToNames() {
      // Each mapping returns null for the code below its range and for the code above it; "!"
      // marks the states that isFinalStatus counts as final.
      assertEquals("null NOT_REQUIRED CONNECTED UNMETERED NOT_ROAMING METERED TEMPORARILY_UNMETERED null", names(PigeonChannels::networkTypeName, 7));
      assertEquals("null ENQUEUED RUNNING SUCCEEDED! FAILED! BLOCKED CANCELLED! null", names(i -> workStateName(i) + (isFinalStatus(i) ? "!" : ""), 7));
      assertEquals("null TLS PLAINTEXT null", names(PigeonChannels::securityProtocolName, 3));
      assertEquals("null INBOUND OUTBOUND null", names(PigeonChannels::directionName, 3));
      assertEquals("null CHILD_REMOVED CHILD_ADDED CHILD_MOVED CHILD_CHANGED VALUE null", names(PigeonChannels::dataEventTypeName, 6));
      assertEquals("null V1 V2 null", names(PigeonChannels::apiVersionName, 3));
      assertEquals("id-42/x", joinWithNumber(42, "id-", "/x"));
      // A null part is appended as the text "null".
      assertEquals("anullcde", concatStrings("a", null, "c", "d", "e"));
      StringBuilder sb = new StringBuilder("n=");
      assertEquals("n=3;", appendIntAndString(sb, 3, ";"));
      // An anonymous class has no canonical name, so "null" is appended to the same builder.
      assertEquals("n=3;null", appendCanonicalName(sb, new Object() {}.getClass()));
   }

   @Test public void codec() {
      // The strings of 300 and 70000 characters force longer length encodings, and the map and
      // nested lists check that collections decode intact.
      List<Object> msg = Arrays.asList(null, true, false, 1, -1, 1L << 40, 1L, Math.PI, "héllo", "x".repeat(300), "y".repeat(70000), Map.of("k", Arrays.asList(true, false), 1L, -2.5), List.of(List.of()));
      List<?> back = (List<?>) C.decode(C.encode(Arrays.asList(msg, new byte[] {1, -2})));
      assertEquals(msg, back.get(0));
      assertArrayEquals(new byte[] {1, -2}, (byte[]) back.get(1));
      // The fixed bytes pin the wire layout, so any change to the encoding of a double or a string
      // fails here.
      assertArrayEquals(new byte[] {12, 2, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -16, 63, 7, 1, 97}, C.encode(Arrays.asList(1.0, "a")));
   }
}
