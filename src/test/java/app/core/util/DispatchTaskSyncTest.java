/*
 * Drives the DispatchTask kinds that act on the sync stack: plugin shutdown, store clearing,
 * pending writes, index setup, credential change, bundle and token saving, stream headers and
 * closing, and reachability. All fields build one small graph in which LocalData and
 * RemoteConnection feed a SyncEngine, which a ClientCore wraps. Each test runs a kind against one
 * part of that graph and checks task outcomes, state fields and logs. Setup and teardown set a
 * static log level and clear the static plugin instance map.
 */
package app.core.util;

import static org.junit.Assert.*;

import android.util.Log;
import auth.*;
import bundle.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.ByteString;
import core.*;
import dbapi.*;
import java.util.*;
import local.LocalData;
import logging.LogUtil;
import mutation.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import remote.*;
import rpc.*;
import transport.StreamCallbacks;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskSyncTest {
    LocalData local = new LocalData(new Account("u1"));
    RemoteConnection rc = new RemoteConnection();
    SyncEngine se = new SyncEngine(local, rc, new Account("u1"));
    ClientCore client = new ClientCore(local, se);
    TaskCompletionSource<Void> s1 = new TaskCompletionSource<>(), s2 = new TaskCompletionSource<>();

    static void run(int kind, Object target, Object argument) {
        new DispatchTask(kind, target, argument).run();
    }

    static ErrorCode code(TaskCompletionSource<?> s) {
        // Casts the failure to DbException to read its error code, so it assumes the task failed
        // that way.
        return ((DbException) s.getTask().getException()).code;
    }

    @Before
    public void setUp() {
        LogUtil.level = 1;
    }

    @After
    public void tearDown() {
        LogUtil.level = 2;
        FirestorePlugin.instances.clear();
    }

    @Test
    public void kind1TerminatesAllThenResets() {
        FirestorePlugin plugin = new FirestorePlugin();
        FirebaseFirestore a = new FirebaseFirestore(null, "a", client), b = new FirebaseFirestore(null, "b", client);
        FirestorePlugin.instances.putAll(Map.of(a, "a", b, "b"));
        plugin.handlers.put("h", 1);
        run(1, plugin, s1);
        assertTrue(s1.getTask().isSuccessful() && FirestorePlugin.instances.isEmpty() && plugin.handlers.isEmpty());
        // After a successful run every instance is terminated, handlers are cleared and each
        // store's d field is nulled.
        assertTrue(a.d == null && b.d == null);
        s2.setException(new Exception());
        FirestorePlugin.instances.put(new FirebaseFirestore(null, "c", client) {
            public Task<Void> j() {
                return s2.getTask();
            }
        }, "c");
        plugin.handlers.put("h", 1);
        // When one instance's termination task fails, the returned task fails too and the handler
        // map is left as it was.
        run(1, plugin, s1 = new TaskCompletionSource<>());
        assertTrue(s1.getTask().getException() != null && plugin.handlers.size() == 1);
    }

    @Test
    public void kind10ClearsStoppedStore() {
        Map<String, LocalData> stores = new HashMap<>(Map.of("db", local));
        FirebaseFirestore db = new FirebaseFirestore(stores, "db", client);
        run(10, db, s1);
        // A store that was never stopped is refused with FAILED_PRECONDITION and kept in the map;
        // after j() the same call removes it.
        assertTrue(code(s1) == ErrorCode.FAILED_PRECONDITION && stores.containsKey("db"));
        db.j();
        run(10, db, s2);
        assertTrue(s2.getTask().isSuccessful() && stores.isEmpty());
    }

    @Test
    public void kind12AwaitsLastPendingBatch() {
        // With no pending batches the task completes at once.
        run(12, client, s1);
        assertTrue(s1.getTask().isSuccessful());
        local.mutations.addAll(List.of(new Batch(1, List.of()), new Batch(3, List.of())));
        run(12, client, s2);
        // With batches 1 and 3 pending, the task waits under the highest id, 3, and stays
        // incomplete.
        assertTrue(!s2.getTask().isComplete() && se.pendingWriteTasks.get(3).equals(List.of(s2)));
    }

    @Test
    public void kind13ConfiguresIndexes() {
        run(13, client, List.of("i"));
        assertEquals(List.of("i"), local.indexes);
        assertEquals("Starting transaction: Configure indexes", ShadowLog.getLogsForTag("Persistence").get(0).msg);
    }

    @Test
    public void kind14ChangesCredential() {
        local.mutations.add(new Batch(1, List.of(new Change("a"))));
        var q2 = new LocalData.MutationQueue();
        q2.add(new Batch(2, List.of(new Change("b"))));
        local.queues.put("u2", q2);
        local.documents.putAll(Map.of("a", "A", "b", "B", "c", "C"));
        se.pendingWriteTasks.put(1, new ArrayList<>(List.of(s1)));
        rc.networkEnabled = true;
        run(14, client, new Account("u2"));
        // Switching to u2 fails every pending write task with CANCELLED, drops the map and
        // installs u2's mutation queue.
        assertTrue(code(s1) == ErrorCode.CANCELLED && se.pendingWriteTasks.isEmpty() && local.mutations == q2);
        // The view holds a and b, the documents named in the old and the new user's batches, and
        // leaves c out.
        assertEquals(Map.of("a", "A", "b", "B"), se.view);
        assertTrue(rc.writeStream.isStarted() && rc.onlineState.state == 1);
        rc.shutdownStreams();
        se.pendingWriteTasks.put(2, new ArrayList<>());
        run(14, client, new Account("u2"));
        // A repeat run with the same account keeps the pending task list and restarts the watch
        // stream after the shutdown.
        assertTrue(se.pendingWriteTasks.size() == 1 && rc.watchStream.isStarted());
    }

    @Test
    public void kinds15And16SaveBundleAndToken() {
        BundleInfo info = new BundleInfo("b1");
        ByteString token = ByteString.copyFromUtf8("t");
        run(15, local, info);
        run(16, local, token);
        assertTrue(local.bundleCache.get("b1") == info && local.mutations.streamToken == token);
    }

    @Test
    public void kind17LogsAllowlistedHeaders() {
        StreamCallbacks cb = new StreamCallbacks(new Stream());
        Headers h = new Headers();
        h.put("Secret", "s");
        // A map with only "Secret" logs nothing. After "Date" is added, a single line lists only
        // Date.
        run(17, cb, h);
        h.put("Date", "today");
        run(17, cb, h);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Stream");
        assertTrue(logs.size() == 1 && logs.get(0).msg.endsWith(") Stream received headers: {Date=today}"));
    }

    @Test
    public void kind18ClosesWithError() {
        Stream stream = new Stream();
        StreamCallbacks cb = new StreamCallbacks(stream);
        CallStatus bad = new CallStatus(14, "unavailable");
        // Closing a stream that was never started throws.
        assertThrows(IllegalStateException.class, () -> run(18, cb, bad));
        stream.start();
        run(18, cb, new CallStatus(0, "ok"));
        stream.start();
        // A nonzero status puts the stream into Error, keeps the status and stops it, while status
        // 0 closes it normally at DEBUG.
        run(18, cb, bad);
        assertTrue(stream.state == StreamState.Error && stream.status == bad && !stream.isStarted());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Stream");
        assertTrue(logs.get(1).type == Log.DEBUG && logs.get(1).msg.endsWith(") Stream closed."));
        assertTrue(logs.get(2).type == Log.WARN && logs.get(2).msg.endsWith("status: 14 unavailable."));
    }

    @Test
    public void kind21RestartsOnDisagreement() {
        rc.networkEnabled = true;
        rc.onlineState.updateState(2);
        rc.writeStream.failures = 3;
        // The reported REACHABLE state agrees with online state 2, so nothing changes.
        run(21, rc, Reachability.REACHABLE);
        assertEquals(2, rc.onlineState.state);
        // UNREACHABLE disagrees, so state becomes 1, the write failure count resets to 0 and the
        // watch stream starts.
        run(21, rc, Reachability.UNREACHABLE);
        assertTrue(rc.onlineState.state == 1 && rc.writeStream.failures == 0 && rc.watchStream.isStarted());
        rc.networkEnabled = false;
        // With the network disabled, a disagreeing report leaves the state alone.
        run(21, rc, Reachability.REACHABLE);
        assertEquals(1, rc.onlineState.state);
    }
}
