/*
 * Tests core task helpers under Robolectric: how results complete a task, notifications posted
 * through the main looper, session JSON, and startup task kinds that set fields on shared
 * singletons.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.channel.ResultException;
import app.channel.TaskResultHandler;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.TaskHolder;

@RunWith(RobolectricTestRunner.class)
public class CoreTasksTest {
    @Test
    public void taskResultHandlerCompletesTheTaskOnce() {
        TaskHolder ok = new TaskHolder();
        new TaskResultHandler(ok).success("v");
        assertEquals("v", ok.taskCompletionSource.getTask().getResult());
        TaskHolder failed = new TaskHolder();
        TaskResultHandler handler = new TaskResultHandler(failed);
        // A null message and non-map details must give the default message and empty details.
        handler.error("code", null, "not a map");
        ResultException e = (ResultException) failed.taskCompletionSource.getTask().getException();
        assertEquals("code", e.code);
        assertEquals("An unknown error occurred", e.getMessage());
        assertTrue(e.details.isEmpty());
        // The task has already failed, so a second completion must throw.
        assertThrows(IllegalStateException.class, () -> handler.success(1));
    }

    @Test
    public void notificationReachesTheWrappedActionLater() {
        List<NotificationInfo> shown = new ArrayList<>();
        var wrapped = new TaskRunner(null) {
            @Override
            public void showNotification(NotificationInfo n) {
                shown.add(n);
            }
        };
        NotificationInfo n = new NotificationInfo();
        new NotificationAction(wrapped).showNotification(n);
        // Nothing arrives until the main looper runs its queued work.
        assertTrue(shown.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(n), shown);
    }

    @Test
    public void sessionJson() throws Exception {
        JSONObject p = new SessionProperty(null, "v").toJson();
        // A null property name is written as an empty string.
        assertEquals("", p.getString("fl.session.property.param.name"));
        assertEquals("v", p.getString("fl.session.property.param.value"));
        JSONObject early = new SessionStateEvent(7, 2, 500, 400).toJson();
        assertEquals(7, early.getLong("fl.session.id"));
        assertEquals(500, early.getLong("fl.session.elapsed.start.time"));
        assertEquals(2, early.getInt("fl.session.id.current.state"));
        // With the fourth argument 400, before the 500 start, no end time is written; with 500 it
        // is, as the next line checks.
        assertFalse(early.has("fl.session.elapsed.end.time"));
        assertEquals(500, new SessionStateEvent(7, 2, 500, 500).toJson().getLong("fl.session.elapsed.end.time"));
    }

    @Test
    public void startupTaskFlags() {
        var context = RuntimeEnvironment.getApplication();
        var manager = ProfileInstallManager.getInstance();
        var diagnostics = DiagnosticsState.getInstance();
        // The singletons outlive a single test, so their fields are reset before any StartupTask
        // runs.
        manager.context = null;
        diagnostics.requested = diagnostics.ready = diagnostics.started = false;
        ConfigState.getInstance().enabled = false;
        // Kind 0 leaves the manager's context alone.
        new StartupTask(0, context).run();
        assertNull(manager.context);
        // Kind 2 sets the context and enables config without requesting diagnostics.
        new StartupTask(2, context).run();
        assertSame(context, manager.context);
        assertTrue(ConfigState.getInstance().enabled);
        assertFalse(diagnostics.requested);
        // Kind 1 requests diagnostics but starts them only once ready is true.
        new StartupTask(1, context).run();
        assertTrue(diagnostics.requested);
        assertFalse(diagnostics.started);
        diagnostics.ready = true;
        new StartupTask(1, context).run();
        assertTrue(diagnostics.started);
    }
}
