/*
 * Drives the remaining DispatchTask kinds, each run synchronously on a target and an argument.
 * Most targets are built in place, and many write into the shared log list, so each test checks
 * the exact order of callbacks. Rec stands for every callback interface at once: success, error,
 * stream send and close all append to the log. Other kinds are checked through static fields,
 * semaphore permits, task results or shadow registrations.
 */
package app.core.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.NetworkRequest;
import channel.*;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.adview.a_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.unity3d.services.store.core.api.Store;
import java.util.*;
import java.util.concurrent.Callable;
import jobs.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import registry.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    final List<Object> log = new ArrayList<>();

    class Rec implements SuccessCallback, ResultHandler, StreamSink {
        boolean fail;
        /**
         * Setting fail makes success throw, which tests how a dispatch handles a failing reply.
         */
        public void success(Object r) { if (fail) throw new IllegalStateException("no"); log.add("ok " + r); }
        public void error(String c, String m, Object d) { log.add(c + " " + m); }
        public void notImplemented() { }
        public void send(Object e) { log.add(e); }
        public void close() { log.add("close"); }
    }

    static void run(int kind, Object target, Object arg) { new DispatchTask(kind, target, arg).run(); }

    @Test public void kind0() {
        var rec = new Rec();
        // true sets the log level to 1 and replies null; false sets it to 2, and the throwing
        // success is turned into an error of class name and message.
        run(0, true, rec);
        assertEquals(1, logging.LogUtil.level);
        rec.fail = true;
        run(0, false, rec);
        assertEquals(2, logging.LogUtil.level);
        assertEquals(asList("ok null", "IllegalStateException no"), log);
    }

    @Test public void kinds2And3() {
        var m = new HashMap<>();
        run(3, new Rec(), m);
        run(2, new Rec(), m);
        // Kind 3 sends the map once, and kind 2 sends it and then closes the sink.
        assertEquals(asList(m, m, "close"), log);
    }

    @Test public void kind4() {
        run(4, new reply.PendingReply(new Rec()), 7);
        assertEquals(asList("ok 7"), log);
    }

    @Test public void kinds5And23() {
        var s = new TaskCompletionSource<Object>();
        Object r = new results.TaskResult();
        run(5, s, r);
        // The second result is ignored, so the first one set stays.
        run(5, s, new results.TaskResult());
        assertSame(r, s.getTask().getResult());
        run(23, s = new TaskCompletionSource<>(), (Callable<?>) () -> "v");
        assertEquals("v", s.getTask().getResult());
        var f = new TaskCompletionSource<>();
        var boom = new Exception();
        // A throwing callable fails the source with the same exception and is also rethrown
        // wrapped in a RuntimeException.
        assertSame(boom, assertThrows(RuntimeException.class, () -> run(23, f, (Callable<?>) () -> { throw boom; })).getCause());
        assertSame(boom, f.getTask().getException());
    }

    @Test public void kind6() {
        InstanceCache.instances.put("a", 1);
        var s = new TaskCompletionSource<Void>();
        run(6, new InstanceManager() {
            // The finish hook logs true only if the cache was emptied and the task completed
            // before finish ran.
            @Override public void finish() { log.add(InstanceCache.instances.isEmpty() && s.getTask().isComplete()); }
        }, s);
        assertEquals(asList(true), log);
    }

    @Test public void kind7() {
        var info = new window.LayoutInfo();
        run(7, new windowlayout.LayoutListener(log::add), info);
        assertSame(info, log.get(0));
    }

    @Test public void kinds8And9() {
        var e = new TrackedEntry(() -> log.add("e"));
        var old = new TrackedEntry(() -> log.add("old"));
        var b = new Binding("k", new Binding.Handle(() -> false), () -> log.add(e.binding));
        // The binding's callback logs e.binding as null, so it runs before kind 8 assigns the
        // binding.
        run(8, e, b);
        assertSame(b, e.binding);
        var reg = new EntryRegistry();
        reg.active.add(old);
        reg.pending.add(e);
        reg.byKey.put("k", e);
        run(9, reg, e);
        // Kind 9 adds e twice and old once to the log. It moves e from pending into active and
        // removes its key.
        assertEquals(asList(null, "e", "e", "old"), log);
        assertTrue(reg.active.size() == 2 && reg.pending.isEmpty() && reg.byKey.isEmpty());
    }

    @Test public void kind11() {
        var ev = new dbapi.SnapshotEvent();
        run(11, new dbapi.ListenerBinding(new Rec()), ev);
        assertSame(ev, log.get(0));
    }

    @Test public void kinds19And20() {
        var app = RuntimeEnvironment.getApplication();
        var mon = new connectivity.ConnectivityMonitor(app);
        var nl = new netwatch.NetworkListener();
        var rc = new netwatch.Receiver();
        mon.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), nl);
        app.registerReceiver(rc, new IntentFilter("x"), Context.RECEIVER_NOT_EXPORTED);
        run(19, mon, nl);
        run(20, mon, rc);
        // Kinds 19 and 20 unregister the network callback and the receiver respectively.
        assertTrue(shadowOf(mon.connectivityManager).getNetworkCallbacks().isEmpty()
                && shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test public void kinds24To26() {
        var br = new exec.BlockingRunner(0);
        var gr = new exec.GuardedRunner(0);
        var tr = new exec.TimedRunner();
        long t0 = System.currentTimeMillis();
        // Both semaphores start with 0 permits and still show 0 inside the task. Each runner
        // releases one afterwards, so the sum is 2.
        run(24, br, (Runnable) () -> log.add(br.semaphore.availablePermits()));
        run(26, gr, (Runnable) () -> log.add(gr.semaphore.availablePermits()));
        run(25, tr, (Runnable) () -> log.add(tr.lastRunTime >= t0));
        log.add(br.semaphore.availablePermits() + gr.semaphore.availablePermits());
        assertEquals(asList(0, 0, true, 2), log);
        Runnable fails = () -> { throw new IllegalStateException(); };
        // Failing tasks still release a permit, bringing the sum from 2 to 4 while the exception
        // propagates.
        assertThrows(IllegalStateException.class, () -> run(24, br, fails));
        assertThrows(IllegalStateException.class, () -> run(26, gr, fails));
        assertEquals(4, br.semaphore.availablePermits() + gr.semaphore.availablePermits());
    }

    @Test public void kind27() {
        // The one-argument constructor hands "none" to the observer.
        new DispatchTask(new observable.ObservableTask(log::add)).run();
        assertEquals(asList("none"), log);
    }

    @Test public void kinds22And28AndLast() {
        var act = new AppLovinFullscreenActivity();
        var ctl = new a_2();
        var ad = new com.applovin.sdk.AppLovinAd() { };
        run(22, 3, "sku");
        run(28, act, 5L);
        // Kind -1 takes the controller and ad; this test and kinds 22 and 28 are checked only
        // through the static fields each target records.
        run(-1, ctl, ad);
        assertEquals(asList(3, "sku", act, 5L, ctl, ad), asList(Store.lastCode, Store.lastValue,
                AppLovinFullscreenActivity.lastActivity, AppLovinFullscreenActivity.lastValue, a_2.lastController, a_2.lastAd));
    }
}
