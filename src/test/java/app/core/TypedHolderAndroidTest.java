/*
 * Covers TypedHolder variants that need the Android runtime. Each test wraps a different payload,
 * such as clip data, localized resources, restoration state, a dashboard bridge, a task queue or
 * an application context, and checks the behaviour that payload selects. Method-channel cases go
 * through onMethodCall with a Reply that keeps only the last outcome, so "none" means no reply was
 * sent. The other cases check built objects, started intents, shadow log lines and the main
 * looper's pending messages.
 */
package app.core;

import static android.view.ContentInfo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.net.Uri;
import android.os.*;
import androidx.appcompat.widget.u_2;
import callbacks.ConfigCallback;
import channel.*;
import clips.ClipSource;
import config.DatabaseConfigBuilder;
import dashboard.DashboardConfig;
import java.io.File;
import java.time.Duration;
import java.util.Map;
import localization.LocaleResources;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import tasks.*;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderAndroidTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each callback overwrites v. Errors record only their code, so "error:error" means the reply
     * used the code "error".
     */
    static class Reply implements ChannelResult {
        Object v = "none";
        public void success(Object r) { v = r; }
        public void error(String code, String m, Object d) { v = "error:" + code; }
        public void notImplemented() { v = "notImplemented"; }
    }

    static Object call(TypedHolder channel, String method, Object args) {
        var reply = new Reply();
        channel.onMethodCall(new MethodCall(method, args), reply);
        return reply.v;
    }

    @Test
    public void contentInfo() {
        var clip = ClipData.newPlainText("l", "t");
        var extras = new Bundle();
        var link = Uri.parse("https://example.com");
        // Every setter's value must reach the built ContentInfo unchanged; the assertions compare
        // by identity where the object is passed through.
        var builder = new TypedHolder(clip, SOURCE_CLIPBOARD);
        builder.setFlags(FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(link);
        builder.setExtras(extras);
        var info = builder.build().wrapper.info;
        assertSame(clip, info.getClip());
        assertEquals(SOURCE_CLIPBOARD, info.getSource());
        assertEquals(FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertSame(link, info.getLinkUri());
        assertSame(extras, info.getExtras());
    }

    @Test
    public void contentUri() {
        var uri = Uri.parse("content://a/1");
        // One Uri passed in both positions must come back as both the content Uri and the link Uri
        // of the ClipSource.
        var source = (ClipSource) new TypedHolder(uri, null, uri).value;
        assertSame(uri, source.contentUri);
        assertSame(uri, source.linkUri);
    }

    @Test
    public void localization() throws Exception {
        var holder = new FontCallbackHolder();
        holder.stringResources = new TypedHolder(new LocaleResources(app), 0);
        var channel = new TypedHolder(holder, 17);
        var get = "Localization.getStringResource";
        var args = new JSONObject().put("key", "not_set");
        // The same key resolves per locale: the default locale and "fr" give different strings,
        // and a missing "locale" uses the default.
        assertEquals("Not set", call(channel, get, args));
        assertEquals("Non défini", call(channel, get, args.put("locale", "fr")));
        // An unknown key still succeeds with null, while a missing "key" argument fails with code
        // "error"; any other method name is not implemented.
        assertNull(call(channel, get, new JSONObject().put("key", "none")));
        assertEquals("error:error", call(channel, get, new JSONObject()));
        assertEquals("notImplemented", call(channel, "other", null));
    }

    @Test
    public void restorationData() {
        var state = new u_2();
        var channel = new TypedHolder(state, 0);
        byte[] data = {1, 2};
        // The first put replies with null, and the following get returns the same array under
        // "data" together with enabled=true.
        assertNull(call(channel, "put", data));
        var packed = (Map<?, ?>) call(channel, "get", null);
        assertSame(data, packed.get("data"));
        assertEquals(true, packed.get("enabled"));
        state.c = true;
        // With state.c set, get sends no reply and fills state.b instead.
        assertEquals("none", call(channel, "get", null));
        assertNotNull(state.b);
        assertEquals("notImplemented", call(channel, "delete", null));
    }

    @Test
    public void privacyDashboard() {
        ProfileInstallManager.getInstance().initialize(app, null);
        var config = new DashboardConfig(new listeners.DashboardListener() {}, "v1", "fr");
        var observer = new TypedHolder(new DashboardBridge(new DashboardBridge.Session(config)), 0);
        // The response body uses unquoted keys, which org.json accepts. Its session id and expiry
        // join the verifier and language from DashboardConfig in the query of the VIEW intent that
        // gets started.
        observer.onPrivacyResponse(new ResponseData(200), "{device_session_id: s1, expires_in: 60}");
        var intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https device_session_id=s1&expires_in=60&device_verifier=v1&lang=fr",
                intent.getData().getScheme() + " " + intent.getData().getQuery());
        // A 500 status and an unparsable body each log a WARN line, the 5 prefix being Log.WARN,
        // and neither starts an activity.
        observer.onPrivacyResponse(new ResponseData(500), "{}");
        observer.onPrivacyResponse(new ResponseData(200), "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
        var logs = ShadowLog.getLogs().stream().map(l -> l.type + l.msg).reduce("", String::concat);
        assertTrue(logs.contains("5Error in getting privacy dashboard url. Error code = 500"));
        assertTrue(logs.contains("5Error in getting privacy dashboard url. org.json.JSONException"));
        // Splitting with limit -1 gives 3 pieces when the failure message appears exactly twice,
        // once for each bad response.
        assertEquals(3, logs.split("Opening Privacy Dashboard failed.", -1).length);
    }

    @Test
    public void menuHover() {
        var looper = shadowOf(Looper.getMainLooper());
        var queue = new TaskQueue(new Handler(Looper.getMainLooper()));
        TaskKey menu = new TaskKey(), shown = new TaskKey(), sub = new TaskKey();
        queue.items.add(new QueuedTask(menu));
        queue.items.add(new QueuedTask(shown));
        var hover = new TypedHolder(queue, 0);
        var item = new TaskPayload(sub, true);
        // Hovering posts a message tokened by the menu key. After 199 ms the second item is
        // unchanged, and at 200 ms it is replaced by the submenu key.
        hover.d(menu, item);
        assertTrue(queue.handler.hasMessages(0, menu));
        looper.idleFor(Duration.ofMillis(199));
        assertSame(shown, queue.items.get(1).key);
        looper.idleFor(Duration.ofMillis(1));
        assertSame(sub, queue.items.get(1).key);
        hover.d(menu, item);
        // A hover on a different key drops the message still pending for the first menu.
        hover.d(new TaskKey(), item);
        assertFalse(queue.handler.hasMessages(0, menu));
        hover.d(menu, item);
        // The l call after a hover removes the pending message as well.
        hover.l(menu, item);
        assertFalse(queue.handler.hasMessages(0, menu));
    }

    static String failure(Object context, String name, ConfigCallback callback) {
        // Builds a configuration from a builder with the given context, name and callback and
        // returns the message of the expected IllegalArgumentException.
        return assertThrows(IllegalArgumentException.class, () -> new TypedHolder(context, 0)
                .createConfiguration(new DatabaseConfigBuilder(null, name, callback, false, 0))).getMessage();
    }

    @Test
    public void databaseConfiguration() {
        var config = new TypedHolder(app, 0).createConfiguration(new DatabaseConfigBuilder(null, "a.db", new ConfigCallback(), false, 0));
        // The database file is placed under the app's no-backup files directory.
        assertEquals(new File(app.getNoBackupFilesDir(), "a.db"), config.getPath());
        // With everything null, the callback check fails first, so the callback is validated
        // before the context and the name.
        assertEquals("Must set a callback to create the configuration.", failure(null, null, null));
        assertTrue(failure(null, null, new ConfigCallback()).contains("null context"));
        // An empty name fails with the same "null database name" message as a null one.
        assertTrue(failure(app, "", new ConfigCallback()).contains("null database name"));
    }
}
