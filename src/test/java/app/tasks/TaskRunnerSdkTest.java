/*
 * Checks under Robolectric that TaskRunner sends a payload to the library action picked by its
 * integer id, for ids 14 to 29. The ids cover activity menus, one-shot runnables, process
 * lifecycle steps, error wrapping, scheduled jobs, observable sources, SDK entry points and
 * storage task cleanup. Each test builds a payload and passes it to run(payload, id). It then
 * inspects the payload's fields or the static last slots that the receiving classes fill.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.view.Menu;
import androidx.activity.*;
import androidx.lifecycle.*;
import com.applovin.adview.*;
import com.applovin.communicator.*;
import com.applovin.impl.communicator.*;
import com.applovin.impl.sdk.*;
import com.applovin.mediation.nativeAds.*;
import com.applovin.mediation.nativeAds.adPlacer.*;
import com.google.firebase.storage.*;
import java.util.*;
import observe.ObservableTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import scheduling.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerSdkTest {
    /**
     * Builds a fresh TaskRunner for each call and runs it directly on the calling thread, so
     * anything the action throws reaches the test.
     */
    static void run(Object payload, int id) {
        new TaskRunner(payload, id).run();
    }

    public static class MenuActivity extends ComponentActivity {
        /**
         * Counts onCreateOptionsMenu calls. The pre-increment always yields at least 1, so the
         * method always returns true.
         */
        int menus;

        public boolean onCreateOptionsMenu(Menu menu) {
            return ++menus > 0;
        }
    }

    @Test
    public void invalidatesMenu() {
        MenuActivity a = Robolectric.setupActivity(MenuActivity.class);
        // setupActivity has already built the menu once. Idling before taking the snapshot means
        // the final comparison counts only the rebuild caused by id 14.
        ShadowLooper.idleMainLooper();
        int menus = a.menus;
        run(a, 14);
        // The rebuild is only seen once the main looper has run its pending work.
        ShadowLooper.idleMainLooper();
        assertEquals(menus + 1, a.menus);
    }

    @Test
    public void runsPendingRunnableOnce() {
        // A one-element array lets the lambda change the count.
        int[] n = {0};
        m_2 m = new m_2();
        m.c = () -> n[0]++;
        run(m, 15);
        // Running id 15 twice on the same holder must still fire c only once, so the first run is
        // expected to use up the pending runnable.
        run(m, 15);
        assertEquals(1, n[0]);
    }

    @Test
    public void handsValueToO2() {
        o_2 o = new o_2();
        run(o, 16);
        // Id 16 must pass the payload object itself to o_2.a, which stores it in last.
        assertSame(o, o_2.last);
    }

    @Test
    public void pausesThenStopsProcess() {
        var p = new ProcessLifecycleOwner();
        // b counts started activities and c counts resumed ones. With one resumed activity,
        // neither ON_PAUSE (d) nor ON_STOP (f) may be sent.
        p.c = 1;
        run(p, 17);
        assertFalse(p.d || p.f);
        p.c = 0;
        // With nothing resumed but one activity started, only ON_PAUSE is sent, whose target state
        // is STARTED.
        p.b = 1;
        run(p, 17);
        assertTrue(p.d && !p.f && p.h.getCurrentState() == Lifecycle.State.STARTED);
        p.b = 0;
        // With nothing started, ON_STOP follows, whose target state is CREATED.
        run(p, 17);
        assertTrue(p.f && p.h.getCurrentState() == Lifecycle.State.CREATED);
    }

    @Test
    public void rethrowsWrapped() {
        Error oom = new OutOfMemoryError();
        // An Error payload must come back as a new OutOfMemoryError with the original as its cause
        // and the quoted message text.
        Error e = assertThrows(OutOfMemoryError.class, () -> run(oom, 18));
        assertTrue(e.getCause() == oom && e.getMessage().contains("ran out of memory"));
        Exception x = new Exception();
        // A checked Exception must come back wrapped in a RuntimeException.
        assertSame(x, assertThrows(RuntimeException.class, () -> run(x, 18)).getCause());
    }

    @Test
    public void runsScheduledJobOnItsThread() throws Exception {
        Scheduler s = new Scheduler();
        int[] n = {0};
        var j = s.schedule(JobType.STREAM_TIMEOUT, 0, () -> n[0]++);
        // The test relies on this empty task finishing only after the zero-delay job, so n is 1
        // and the job's ref has been cleared.
        s.executor.submit(() -> {}).get();
        assertTrue(n[0] == 1 && j.ref == null);
        // Running id 19 again on the executor thread must not repeat the job. The same call from
        // the test thread must throw IllegalStateException.
        s.executor.submit(() -> run(j, 19)).get();
        assertEquals(1, n[0]);
        assertThrows(IllegalStateException.class, () -> run(j, 19));
    }

    @Test
    public void publishesSourceValue() {
        var seen = new ArrayList<>();
        var s = new ObservableTask.Source();
        s.latest = "v";
        // Id 20 must hand the source's latest value to the observer, so seen holds exactly "v".
        run(new ObservableTask(seen::add, s), 20);
        assertEquals(List.of("v"), seen);
    }

    @Test
    public void handsValuesToSdk() {
        Object[] v = {new AppLovinFullscreenActivity(), new com.applovin.exoplayer2.ui.b_2(), new AppLovinCommunicatorMessage(),
                new b_2(), new f_2(), new k_2(), new MaxNativeAdView(), new MaxAdPlacer()};
        // Ids 21 to 28 map one to one, in array order, to the eight SDK entry points. Each static
        // slot must then hold the very object passed in.
        for (int i = 0; i < v.length; i++) run(v[i], 21 + i);
        assertArrayEquals(v, new Object[] {AppLovinFullscreenActivity.lastActivity, com.applovin.exoplayer2.ui.b_2.last,
                MessagingServiceImpl.last, b_2.last, f_2.last, k_2.last, MaxNativeAdView.last, MaxAdPlacer.last});
    }

    @Test
    public void finishesStorageTaskWhenItThrows() {
        t_2 t = new t_2() {
            // This override throws before appending "k".
            public void k() {
                throw new IllegalStateException();
            }
        };
        assertThrows(IllegalStateException.class, () -> run(t, 29));
        // A steps value of "a" shows that a() still ran after k() failed, while the exception
        // still reached the caller.
        assertEquals("a", t.steps);
    }
}
