/*
 * Covers TaskRunner ids 0 to 13 against the app's own classes: callbacks and toasts, a task queue,
 * loaders, a stream query, index backfill and garbage collection, an SQLite overlay migration,
 * emoji font fetching, and a watch stream with its timeout. The tests share one Scheduler and the
 * got list, which callbacks append to so their order can be asserted. log reads the first line
 * written under an Android log tag. Tests that read logs set LogUtil.level to 1 first, and the
 * teardown restores it to 2.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.database.*;
import android.database.sqlite.*;
import android.net.Uri;
import android.widget.Toast;
import app.core.*;
import callbacks.*;
import channel.*;
import com.google.android.gms.tasks.*;
import content.*;
import execution.*;
import fonts.*;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import jobs.*;
import loading.*;
import local.*;
import logging.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import remote.*;
import scheduling.*;
import snapshot.*;
import work.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    /**
     * JUnit creates a new instance for each test, so s and got start empty every time.
     */
    final Scheduler s = new Scheduler();
    final List<Object> got = new ArrayList<>();

    static void run(Object payload, int id) {
        new TaskRunner(payload, id).run();
    }

    static String log(String tag) {
        // Throws IndexOutOfBoundsException when nothing was logged under the tag, which fails the
        // test.
        return ShadowLog.getLogsForTag(tag).get(0).msg;
    }

    @After
    public void stop() {
        // Stops any jobs that tests leave scheduled, such as the rescheduled backfill and GC runs.
        s.executor.shutdownNow();
        LogUtil.level = 2;
    }

    @Test
    public void resultsAndToast() {
        // Id 0 calls the ResultCallback with null, and id 1 calls notImplemented. Together they
        // give [null, 1].
        run((ResultCallback) got::add, 0);
        run(new ChannelResult() {
            public void success(Object r) {}
            public void error(String c, String m, Object d) {}
            public void notImplemented() { got.add(1); }
        }, 1);
        assertEquals(Arrays.asList(null, 1), got);
        FontCallbackHolder h = new FontCallbackHolder();
        // With no toast set, id 2 must do nothing. Once h.toast is set, it must show that toast,
        // making it Robolectric's latest.
        run(h, 2);
        h.toast = Toast.makeText(RuntimeEnvironment.getApplication(), "", 0);
        run(h, 2);
        assertSame(h.toast, ShadowToast.getLatestToast());
    }

    @Test
    public void queue() {
        TaskQueue q = new TaskQueue();
        // The first task sees a size of 3, so a task is still in the list while it runs.
        q.tasks.add(new QueuedTask(() -> got.add(q.tasks.size())));
        // Setting running to 1 stops the queue: the third task never runs and stays as the one
        // task left.
        q.tasks.add(new QueuedTask(() -> q.running = 1));
        q.tasks.add(new QueuedTask(() -> got.add(0)));
        run(q, 3);
        assertEquals(Arrays.asList(3), got);
        assertEquals(1, q.tasks.size());
    }

    @Test
    public void loaders() {
        ResourceLoader rl = new ResourceLoader();
        rl.loader = new Loader();
        rl.pending = 1;
        // Id 4 must release the loader and clear pending.
        run(rl, 4);
        assertTrue(rl.loader.released);
        assertNull(rl.pending);
        // Id 5 runs the Loadable straight away, adding 5.
        run((Loadable) () -> got.add(5), 5);
        Request r = new Request(rl, got::add);
        r.result = 6;
        // Id 6 delivers r.result through the main looper. got stays [5] until the looper is idled
        // and only then becomes [5, 6].
        run(new Holder(r), 6);
        assertEquals(Arrays.asList(5), got);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(5, 6), got);
    }

    @Test
    public void streamTask() throws Exception {
        TaskCompletionSource<Object> t = new TaskCompletionSource<>();
        // The query function records the snapshot it is given and returns t's task, which
        // completes only when the test sets it.
        QueryCall call = new QueryCall(new StreamState(7), x -> { got.add(x); return t.getTask(); }, s);
        run(call, 7);
        TaskSnapshot x = (TaskSnapshot) got.get(0);
        // The snapshot first carries the 7 from StreamState.
        assertEquals(7, x.data);
        t.setResult(1);
        // Draining the executor lets the completion work run. call.result must then be the task,
        // and the snapshot's data must be cleared.
        s.executor.submit(() -> {}).get();
        assertSame(t.getTask(), call.result);
        assertNull(x.data);
    }

    @Test
    public void backfillAndCollect() {
        LogUtil.level = 1;
        IndexBackfiller b = new IndexBackfiller(new Persistence());
        // Only b is missing from indexed. After id 8 runs, the size grows to 2 and the log reports
        // 1 document written.
        b.documents.addAll(Arrays.asList("a", "b"));
        b.indexed.add("a");
        ScheduledJob j = new ScheduledJob(b, s, null, 8);
        run(j, 8);
        assertEquals(2, b.indexed.size());
        assertEquals("Documents written: 1", log("IndexBackfiller"));
        // The backfill must leave a ScheduledJob with a live ref behind, meaning its next run is
        // scheduled.
        assertNotNull(((ScheduledJob) j.job).ref);
        GcTarget t = new GcTarget(new Persistence());
        // The GC target holds a and b. Id 9 must leave only b, mark the state started and schedule
        // a job.
        t.entries.addAll(b.documents);
        GcState g = new GcState(t, new GcConfig(1), s);
        run(g, 9);
        assertEquals(Arrays.asList("b"), t.entries);
        assertTrue(g.started);
        assertNotNull(((ScheduledJob) g.scheduledTask).ref);
    }

    @Test
    public void overlayMigration() {
        SQLiteDatabase d = SQLiteDatabase.create(null);
        ContentInfoWrapper w = new ContentInfoWrapper(new SqlDatabase(d));
        // These inserts rely on the wrapper having created the tables when it was constructed.
        d.execSQL("INSERT INTO mutation_queues VALUES ('u')");
        d.execSQL("INSERT INTO mutations VALUES ('u', 1, 'a'), ('u', 2, 'a'), ('u', 2, 'b')");
        d.execSQL("INSERT INTO remote_documents VALUES ('a', 'A')");
        // Joins path, largest batch id and contents for each overlay, in path order. With no rows,
        // group_concat gives null.
        String q = "SELECT group_concat(path || largest_batch_id || ifnull(contents, '')) FROM "
                + "(SELECT * FROM document_overlays ORDER BY path)";
        // Without a BUILD_OVERLAYS row in data_migrations, id 10 must build no overlays.
        run(w, 10);
        assertNull(DatabaseUtils.stringForQuery(d, q, null));
        d.execSQL("INSERT INTO data_migrations VALUES ('BUILD_OVERLAYS')");
        // With the row present, each mutated document gets an overlay at its largest batch. a has
        // batches 1 and 2 and remote contents A, giving a2A. b has only batch 2 and no remote
        // document, giving b2. The migration row is then deleted.
        run(w, 10);
        assertEquals("a2A,b2", DatabaseUtils.stringForQuery(d, q, null));
        assertEquals(0, DatabaseUtils.queryNumEntries(d, "data_migrations"));
    }

    Object font(Uri uri) {
        // The callback stores either the loaded data or the failure message in got.
        FontFetchTask f = new FontFetchTask(RuntimeEnvironment.getApplication(), uri, new FontFetchTask.Callback() {
            public void onSuccess(EmojiTypefaceData d) { got.add(d); }
            public void onFailure(Throwable e) { got.add(e.getMessage()); }
        });
        run(f, 11);
        // Id 11 must drop the callback once it has been answered. remove(0) hands that single
        // answer to the caller.
        assertNull(f.callback);
        return got.remove(0);
    }

    @Test
    public void emojiFont() throws Exception {
        // A null uri fails with the fetch-not-OK message.
        assertEquals("fetchFonts result is not OK. (1)", font(null));
        File f = File.createTempFile("emoji", ".ttf");
        // Deleting the new temp file leaves a path that cannot be opened.
        f.delete();
        assertEquals("Unable to open file.", font(Uri.fromFile(f)));
        Files.write(f.toPath(), ByteBuffer.allocate(60).putInt(0x10000).putShort((short) 1).position(12)
                .putInt(0x6d657461).putInt(0).putInt(28).putInt(32).putInt(1).putInt(0).putInt(0).putInt(1)
                .putInt(0x456d6a69).putInt(28).putInt(4).putInt(42).array());
        // The hand-written file must load into a typeface whose metadata reports 42 from
        // getInt(0).
        EmojiTypefaceData d = (EmojiTypefaceData) font(Uri.fromFile(f));
        assertNotNull(d.typeface);
        assertEquals(42, d.metadata.getInt(0));
    }

    @Test
    public void streamOpensTimerFires() {
        LogUtil.level = 1;
        ConnectionTimer timer = new ConnectionTimer(s);
        WatchStream w = new WatchStream(s, timer);
        ConfigCallback cb = new ConfigCallback();
        cb.target = w;
        // Id 12 opens the watch stream, moves it to Open and logs a line ending with the open
        // message.
        run(cb, 12);
        assertTrue(log("WatchStream").endsWith(") Stream is open"));
        assertEquals(StreamStatus.Open, w.state);
        Object job = w.timeoutJob;
        // A second run must keep the same timeoutJob, and the timer stays in state 1 with a
        // handle.
        run(cb, 12);
        assertSame(job, w.timeoutJob);
        assertEquals(1, timer.state);
        assertNotNull(timer.handle);
        // Id 13 fires the timer: it clears the handle, moves to state 3 and logs the 10-second
        // message.
        run(timer, 13);
        assertNull(timer.handle);
        assertEquals(3, timer.state);
        assertTrue(log("ConnectionTimer").endsWith("Backend didn't respond within 10 seconds\n"));
        try {
            // Firing again once the timer is in state 3 must throw IllegalStateException with
            // exactly this message.
            run(timer, 13);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Timer should be canceled if we transitioned to a different state.", e.getMessage());
        }
    }
}
