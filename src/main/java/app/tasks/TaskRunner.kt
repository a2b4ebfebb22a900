/*
 * Lets many unrelated deferred actions share one Runnable class by pairing a payload with an
 * integer selector. `run` picks a branch by `taskId`, casts `payload` to the type that branch
 * expects and does its work inline. Cases 8 and 9 schedule a new `TaskRunner` with the same
 * payload and id after each run, so they repeat. Case 6 posts a `CallbackTask` instead of working
 * inline. The caller must pair each id with a payload of the matching type, and any id not listed
 * falls into the final branch.
 */
package app.tasks

import android.graphics.Typeface
import android.os.Trace
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.m_2
import androidx.activity.o_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.util.GcCallback
import auth.UserKey
import callbacks.ConfigCallback
import channel.ChannelResult
import channel.ResultCallback
import checks.Preconditions
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.t_2
import content.ContentInfoWrapper
import dispatch.CallbackTask
import app.core.EmojiTypefaceData
import app.core.FontCallbackHolder
import app.core.ScheduledJob
import execution.TaskQueue
import files.FontFileReader
import fonts.FontFetchTask
import java.util.concurrent.ScheduledFuture
import jobs.QueuedTask
import loading.Holder
import loading.Loadable
import loading.ResourceLoader
import local.GcConfig
import local.GcResult
import local.GcTarget
import local.IndexBackfiller
import local.MutationRemover
import local.RowCallback
import local.SqlDatabase
import mutation.MutationBatch
import observe.ObservableTask
import parsing.MetadataReader
import remote.ConnectionTimer
import remote.StreamState
import remote.StreamStatus
import remote.StreamTimeoutTask
import remote.WatchStream
import scheduling.JobType
import scheduling.Scheduler
import scheduling.Transformer
import snapshot.QueryCall
import snapshot.TaskSnapshot
import support.EmojiCompatCallback
import typeface.TypefaceLoader
import work.ConnectionState
import work.GcState

/** Runs one of several deferred actions on [payload], selected by [taskId]. */
class TaskRunner(
    val payload: Any?,
    val taskId: Int,
) : Runnable {

    override fun run() {
        // Each branch casts `payload` without checking it first, so an id paired with the wrong
        // payload type throws ClassCastException before any of that branch's work happens.
        when (taskId) {

            0 -> {
                val result = payload as ResultCallback
                // The callback always receives null as its result here.
                result.onResult(null)
            }
            1 -> {
                val result = payload as ChannelResult
                result.notImplemented()
            }
            2 -> {
                val holder = payload as FontCallbackHolder
                // The toast is read as nullable; when it is unset, this branch does nothing.
                val toast = holder.toast as Toast?
                if (toast != null) {
                    toast.show()
                }
            }
            3 -> {
                val queue = payload as TaskQueue
                // Draining stops as soon as the queue reports a running task. For example, with
                // tasks [a, b] where a sets `running`, a runs and is removed, then the loop exits
                // with [b] still queued. The head is removed only after it runs, so a task that
                // throws stays at index 0.
                while (queue.tasks.isNotEmpty() && queue.running == null) {
                    val task = (queue.tasks[0] as QueuedTask).task
                    task.run()
                    queue.tasks.removeAt(0)
                }
            }
            4 -> {
                val loader = payload as ResourceLoader
                val work = loader.loader
                if (work != null) {
                    val state = work.state as ConnectionState
                    // The work is released only when its state neither needs sync nor is disabled;
                    // otherwise it is kept as is.
                    if (!state.needsSync && !state.disabled) {
                        work.release()
                    }
                }
                // `pending` is cleared on every path, whether or not the work was released or
                // existed at all.
                loader.pending = null
            }

            5 -> (payload as Loadable).load()

            6 -> {
                val holder = payload as Holder
                val request = holder.request
                val dispatcher = request.dispatcher as ResourceLoader
                // This does not run inline. A CallbackTask with id 13 is posted through the
                // request's dispatcher.
                dispatcher.post(CallbackTask(request, 13))
            }
            7 -> {
                val call = payload as QueryCall
                val stream = call.stream as StreamState
                // The snapshot captures the stream's data at this moment, and that same object
                // goes both to the transformer and to the completion listener.
                val snapshot = TaskSnapshot(stream.data)
                val task = (call.transformer as Transformer).apply(snapshot) as Task<Any?>
                // The completion listener runs on the scheduler's executor, not on whichever
                // thread completes the task.
                task.addOnCompleteListener(
                    (call.scheduler as Scheduler).executor,
                    ReleaseTask(2, call, snapshot)
                )
            }
            8 -> {
                val scheduledJob = payload as ScheduledJob
                val backfiller = scheduledJob.owner as IndexBackfiller
                val backfillCallback = BackfillCallback(backfiller, 9)
                // Backfilling runs inside a named transaction, and the result is cast to Int as
                // the count of documents written, which is then logged.
                val documentsWritten = backfiller
                    .persistence
                    .runTransaction("Backfill Indexes", backfillCallback) as Int
                EmojiCompatCallback.logDebug(
                    "IndexBackfiller",
                    "Documents written: %s",
                    1,
                    documentsWritten
                )
                val delay = IndexBackfiller.backfillDelay
                // Re-arms the job by scheduling a fresh `TaskRunner` with id 8 on the same
                // `ScheduledJob` after `backfillDelay`. The returned handle replaces
                // `scheduledJob.job`. If the transaction throws, no next run is scheduled.
                scheduledJob.job = (scheduledJob.ref as Scheduler).schedule(
                    JobType.INDEX_BACKFILL,
                    delay,
                    TaskRunner(scheduledJob, 8)
                )
            }

            9 -> {
                val gcState = payload as GcState
                val gcTarget = gcState.store as GcTarget
                val gcConfig = gcState.params as GcConfig
                val gcCallback = GcCallback(6, gcTarget, gcConfig)
                // Collection runs as one transaction, with the target and config handed to
                // `GcCallback`.
                gcTarget.executor.runTransaction("Collect garbage", gcCallback) as GcResult
                // `started` is set only after the transaction returns. If the transaction throws,
                // the flag and the schedule are both left untouched.
                gcState.started = true
                val delay = GcConfig.collectDelay
                // Follows the same self-rescheduling pattern as case 8, using
                // `GcConfig.collectDelay` and id 9.
                gcState.scheduledTask = (gcState.scheduler as Scheduler).schedule(
                    JobType.GARBAGE_COLLECTION,
                    delay,
                    TaskRunner(gcState, 9)
                )
            }
            10 -> {
                // A one-element array lets `RowCallback` set a flag from inside the row iteration,
                // which a plain local val could not allow.
                val hasMigration = arrayOf(false)
                val wrapper = payload as ContentInfoWrapper
                val db = wrapper.delegate as SqlDatabase
                val query = db.query("SELECT migration_name FROM data_migrations")
                val rowCallback = RowCallback(hasMigration, 1)
                query.forEachRow(rowCallback)
                // The rebuild runs only if `RowCallback` set the flag while visiting the
                // `data_migrations` rows.
                if (hasMigration[0]) {
                    // Rebuild overlays from every user's queued mutations.
                    val uids = HashSet<String>()
                    // `use` closes the cursor even if reading a row throws.
                    db.query("SELECT DISTINCT uid FROM mutation_queues").openCursor().use {
                        while (it.moveToNext()) {
                            uids.add(it.getString(0))
                        }
                    }
                    for (uid in uids) {
                        val user = UserKey(uid)
                        val targetData = db.targetDataFor(user, db.indexFor(user))
                        // Keys go into a set, so a document touched by several batches is looked
                        // up only once.
                        val keys = HashSet<String>()
                        for (mutationBatch in (targetData as QueryCall).batches()) {
                            keys.addAll((mutationBatch as MutationBatch).keys())
                        }
                        val plan = db.planFor(user)
                        val secondary = db.indexFor(user)
                        val localStore = db.localStore
                        val remover = MutationRemover(localStore, targetData, plan, secondary)
                        remover.remove(localStore.documentsFor(keys))
                    }
                    // The marker row is deleted only after every uid has been processed. An
                    // exception partway through therefore leaves the row in place.
                    db.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
            }
            11 -> {
                val loader = payload as FontFetchTask
                // The callback is checked under the lock, and the branch returns before fetching
                // anything if none is set.
                synchronized(loader.lock) {
                    val callback = loader.callback
                    if (callback == null) {
                        return
                    }
                }
                try {
                    val result = loader.fetchFonts()
                    val status = result.statusCode
                    if (status == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any status other than 0 is turned into an exception, which the catch below
                    // reports through `onFailure`.
                    if (status != 0) {
                        val message = "fetchFonts result is not OK. ($status)"
                        throw RuntimeException(message)
                    }
                    val typefaceData = try {
                        // Two trace sections are nested, and each `finally` closes one of them,
                        // inner first. This keeps the begin and end calls paired even when opening
                        // the file or reading the metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceLoader.impl.createFromFonts(loader.context, arrayOf(result), Typeface.NORMAL)
                        val buffer = FontFileReader.readBuffer(loader.context, result.uri)
                        // Both the typeface and the buffer are created before either is checked,
                        // and a null from either one is reported as the same error.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            val metadata = MetadataReader.read(buffer)
                            EmojiTypefaceData(typeface, metadata)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock rather than reusing the earlier
                    // value. Success is delivered only if a callback is set at this point.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.onSuccess(typefaceData)
                        }
                    }
                    loader.cleanup()
                } catch (e: Throwable) {
                    // Every Throwable lands here, including the status and file errors thrown
                    // above, and it is passed to the callback if one is set.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        callback?.onFailure(e)
                    }
                    loader.cleanup()
                }
            }
            12 -> {
                val callback = payload as ConfigCallback
                val stream = callback.target as WatchStream
                val tag = stream.javaClass.simpleName
                // The stream's identity hash, printed in hex, tags the log line so that separate
                // stream instances can be told apart.
                EmojiCompatCallback.debug(tag, "(%x) Stream is open", System.identityHashCode(stream))
                stream.state = StreamStatus.Open
                stream.connectionTimer.reset()
                // A timeout job is scheduled only when none is stored, so opening the stream again
                // does not add a second timer.
                if (stream.timeoutJob == null) {
                    val job = StreamTimeoutTask(stream, 1)
                    val delay = WatchStream.timeoutDelay
                    stream.timeoutJob = stream
                        .scheduler
                        .schedule(stream.jobType, delay, job)
                }
            }
            13 -> {
                val timer = payload as ConnectionTimer
                // The handle is cleared first because this run is the timer's own firing.
                timer.handle = null
                // The timer must still be in state 1, or the precondition check fails before any
                // error is reported. Otherwise the error is reported and the timer moves to state
                // 3.
                Preconditions.check(timer.state == 1, "Timer should be canceled if we transitioned to a different state.")
                timer.reportError("Backend didn't respond within 10 seconds\n")
                timer.transition(3)
            }

            14 -> {
                (payload as ComponentActivity).invalidateMenu()
            }
            
            15 -> {
                val value = payload as m_2
                // The runnable runs at most once, because it is cleared after it runs, so a later
                // run of this branch finds null. If it throws, it stays set.
                val runnable = value.c
                if (runnable != null) {
                    runnable.run()
                    value.c = null
                }
            }
            16 -> {
                val value = payload as o_2
                o_2.a(value)
            }
            17 -> {
                val process = payload as ProcessLifecycleOwner
                val resumedCount = process.c
                val registry = process.h
                // ON_PAUSE is dispatched only when the count read from `process.c` is zero, and
                // `process.d` is set at the same time.
                if (resumedCount == 0) {
                    process.d = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs `process.b` at zero and `process.d` set. When the count above was
                // zero, `d` has just been set, so ON_PAUSE is dispatched before ON_STOP in the
                // same run.
                if (process.b == 0 && process.d) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    process.f = true
                }
            }
            
            18 -> {
                val throwable = payload as Throwable
                // This branch always throws. An OutOfMemoryError is rethrown as a new
                // OutOfMemoryError carrying a guidance message, with the original as its cause, so
                // callers still see the same error type. Anything else is wrapped in a
                // RuntimeException.
                if (throwable is OutOfMemoryError) {
                    val message = "Firestore (25.1.1) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data."
                    val cause = OutOfMemoryError(message)
                    cause.initCause(throwable)
                    throw cause
                } else {
                    throw RuntimeException("Internal error in Cloud Firestore (25.1.1).", throwable)
                }
            }

            19 -> {
                val action = payload as ScheduledJob
                (action.owner as Scheduler).checkThread()
                if ((action.ref as ScheduledFuture<*>?) != null) {
                    action.markDone()
                    (action.job as Runnable).run()
                }
            }

            20 -> {
                val task = payload as ObservableTask
                // The source's value is read when this runs, not when the task was created, and is
                // pushed to the observer.
                task.observer.onNext(task.source.value())
            }
            // Cases 21 to 28 cast the payload and hand it to a static method on the library class.
            // All of the work happens inside that call.
            21 -> {
                val value = payload as AppLovinFullscreenActivity
                AppLovinFullscreenActivity.a(value)
            }
            22 -> {
                val value = payload as com.applovin.exoplayer2.ui.b_2
                com.applovin.exoplayer2.ui.b_2.b(value)
            }
            23 -> {
                val value = payload as AppLovinCommunicatorMessage
                MessagingServiceImpl.c(value)
            }
            24 -> {
                val value = payload as com.applovin.impl.sdk.b_2
                com.applovin.impl.sdk.b_2.a(value)
            }
            25 -> {
                val value = payload as com.applovin.impl.sdk.f_2
                com.applovin.impl.sdk.f_2.a(value)
            }
            26 -> {
                val value = payload as com.applovin.impl.sdk.k_2
                com.applovin.impl.sdk.k_2.b(value)
            }
            27 -> {
                val value = payload as MaxNativeAdView
                MaxNativeAdView.c(value)
            }
            28 -> {
                val value = payload as MaxAdPlacer
                MaxAdPlacer.c(value)
            }
            else -> {
                // Every id not matched above, including negative ones, lands here.
                val value = payload as t_2
                try {
                    value.k()
                } finally {
                    // `a()` is in `finally`, so it runs even when `k()` throws, and the exception
                    // still propagates afterwards.
                    value.a()
                }
            }
        }
    }
}
