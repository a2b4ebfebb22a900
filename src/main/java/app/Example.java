/*
 * Registers a path-provider api whose getTemporaryPath returns the JVM's java.io.tmpdir property
 * and whose other six queries return null. It then sends one encoded query through the engine and
 * decodes the reply, and finally prints one session event as JSON. The request is encoded and the
 * reply decoded with the same codec instance, so both ends read the same wire format.
 */
package app;

import java.util.Arrays;
import java.util.List;

import app.core.SessionStateEvent;
import app.core.pathprovider.PathMessageCodec;
import app.core.pathprovider.PathProviderApi;
import app.core.util.PigeonChannels;
import engine.HostEngine;

/**
 * The example: wires the path-provider channels onto the host-engine stand-in, asks for the
 * temporary path as the host would, and prints the reply; then prints a session event's JSON.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        HostEngine engine = new HostEngine();
        PigeonChannels.setUpPathProviderApi(engine, new PathProviderApi() {
            public Object getTemporaryPath(List<Object> a) { return System.getProperty("java.io.tmpdir"); }
            public Object getApplicationSupportPath(List<Object> a) { return null; }
            public Object getApplicationDocumentsPath(List<Object> a) { return null; }
            public Object getApplicationCachePath(List<Object> a) { return null; }
            public Object getExternalStoragePath(List<Object> a) { return null; }
            public Object getExternalCachePaths(List<Object> a) { return null; }
            public Object getExternalStoragePaths(List<Object> a) { return null; }
        });
        String channel = "dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath";
        // The message sent is an empty argument list, which encodes as two bytes: 12 for a list,
        // then 0 for its size.
        byte[] reply = engine.send(channel, PathMessageCodec.INSTANCE.encode(Arrays.asList()));
        System.out.println("getTemporaryPath reply: " + PathMessageCodec.INSTANCE.decode(reply));
        System.out.println("session event: " + new SessionStateEvent(7L, 2, 500L, 900L).toJson());
    }
}
