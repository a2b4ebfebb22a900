package app.tasks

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
        when (taskId) {

            0 -> {
                val result = payload as ResultCallback
                result.onResult(null)
            }
            1 -> {
                val result = payload as ChannelResult
                result.notImplemented()
            }
            2 -> {
                val result = payload as FontCallbackHolder
                val toast = result.toast as Toast?
                if (toast != null) {
                    toast.show()
                }
            }
            3 -> {
                val queue = payload as TaskQueue
                // The loop stops as soon as queue.running is set, so tasks queued after a running
                // one wait for a later pass.
                while (queue.tasks.isNotEmpty() && queue.running == null) {
                    val task = (queue.tasks[0] as QueuedTask).task
                    task.run()
                    // The head is removed only after it runs, so it stays at index 0 while
                    // running, and it stays queued if run() throws.
                    queue.tasks.removeAt(0)
                }
            }
            4 -> {
                val loader = payload as ResourceLoader
                val work = loader.loader
                if (work != null) {
                    val state = work.state as ConnectionState
                    val disabled = state.disabled
                    // Release happens only when the state neither needs sync nor is disabled.
                    if (!state.needsSync && !disabled) {
                        work.release()
                    }
                }
                // pending is cleared whether or not a loader existed or was released.
                loader.pending = null
            }

            5 -> (payload as Loadable).load()

            6 -> {
                val loaderState = payload as Holder
                val owner = loaderState.request
                val retryPolicy = owner.dispatcher as ResourceLoader
                // This does not run inline. A CallbackTask with id 13 is posted through the
                // owner's dispatcher.
                retryPolicy.post(CallbackTask(owner, 13))
            }
            7 -> {
                val currentValue = payload as QueryCall
                val source = currentValue.stream as StreamState
                val snapshot = TaskSnapshot(source.data)
                val task = (currentValue.transformer as Transformer).apply(snapshot) as Task<Any?>
                task.addOnCompleteListener(
                    (currentValue.scheduler as Scheduler).executor,
                    ReleaseTask(2, currentValue, snapshot)
                )
            }
            8 -> {
                val j = payload as ScheduledJob
                val snippetData = j.owner as IndexBackfiller
                val backfillCallback = BackfillCallback(snippetData, 9)
                val results = snippetData
                    .persistence
                    .runTransaction("Backfill Indexes", backfillCallback) as Int
                EmojiCompatCallback.logDebug(
                    "IndexBackfiller",
                    "Documents written: %s",
                    1,
                    results
                )
                val delay = IndexBackfiller.backfillDelay
                val type = (j.ref as Scheduler).schedule(
                    JobType.INDEX_BACKFILL,
                    delay,
                    TaskRunner(j, 8)
                )
                j.job = type
            }

            9 -> {
                val gcRunner = payload as GcState
                val gcCache = gcRunner.store as GcTarget
                val gcConfig = gcRunner.params as GcConfig
                val gcCallback = GcCallback(6, gcCache, gcConfig)
                val recruiter = gcCache.executor.runTransaction("Collect garbage", gcCallback) as GcResult
                gcRunner.started = true
                val delay = GcConfig.collectDelay
                // Collection repeats every collectDelay by rescheduling this same task. started is
                // set only after the first transaction returns.
                val type = (gcRunner.scheduler as Scheduler).schedule(
                    JobType.GARBAGE_COLLECTION,
                    delay,
                    TaskRunner(gcRunner, 9)
                )
                gcRunner.scheduledTask = type
            }
            10 -> {
                // This is a one-element array so that RowCallback can set the flag from inside the
                // row callback.
                val hasMigration = arrayOf(false)
                val source = payload as ContentInfoWrapper
                val db = source.delegate as SqlDatabase
                val query = db.query("SELECT migration_name FROM data_migrations")
                val rc = RowCallback(hasMigration, 1)
                query.forEachRow(rc)
                if (hasMigration[0]) {
                    // Rebuild overlays from every user's queued mutations.
                    val uids = HashSet<String>()
                    // use closes the cursor even if reading throws. The HashSet collapses any
                    // repeated uid.
                    db.query("SELECT DISTINCT uid FROM mutation_queues").openCursor().use {
                        while (it.moveToNext()) {
                            uids.add(it.getString(0))
                        }
                    }
                    for (uid in uids) {
                        val index = UserKey(uid)
                        val targetData = db.targetDataFor(index, db.indexFor(index))
                        // Keys from all of this user's batches are merged, so a key touched by
                        // several batches is handled once.
                        val batch = HashSet<String>()
                        for (mutationBatch in (targetData as QueryCall).batches()) {
                            batch.addAll((mutationBatch as MutationBatch).keys())
                        }
                        val plan = db.planFor(index)
                        val secondary = db.indexFor(index)
                        val localStore = db.localStore
                        val n = MutationRemover(localStore, targetData, plan, secondary)
                        n.remove(localStore.documentsFor(batch))
                    }
                    // The row is deleted only after every uid is processed, so a failure partway
                    // through leaves it in place and the rebuild runs again next time.
                    db.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
            }
            11 -> {
                val loader = payload as FontFetchTask
                val lock = loader.lock
                synchronized(lock) {
                    val callback = loader.callback
                    // With no callback registered there is nothing to report, so the fetch is
                    // skipped entirely.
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
                    // Any non-zero status becomes an exception, so it reaches onFailure through
                    // the catch below.
                    if (status != 0) {
                        val message = "fetchFonts result is not OK. ($status)"
                        throw RuntimeException(message)
                    }
                    val typefaceData = try {
                        // Each beginSection is paired with its own finally, so both trace sections
                        // end even when building the typeface throws. The inner section ends
                        // first.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceLoader.impl.createFromFonts(loader.context, arrayOf(result), 0)
                        val buffer = FontFileReader.readBuffer(loader.context, result.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            val source = MetadataReader.read(buffer)
                            EmojiTypefaceData(typeface, source)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    val lock2 = loader.lock
                    synchronized(lock2) {
                        // The callback is read again under the lock because it may have been
                        // cleared since the first check.
                        val activity = loader.callback
                        if (activity != null) {
                            activity.onSuccess(typefaceData)
                        }
                    }
                    loader.cleanup()
                } catch (e: Throwable) {
                    val lock = loader.lock
                    synchronized(lock) {
                        val callback = loader.callback
                        callback?.onFailure(e)
                    }
                    loader.cleanup()
                }
            }
            12 -> {
                val stream = payload as ConfigCallback
                val maxState = stream.target as WatchStream
                val bespokeDebugLevel = maxState.javaClass.simpleName
                EmojiCompatCallback.debug(bespokeDebugLevel, "(%x) Stream is open", System.identityHashCode(maxState))
                maxState.state = StreamStatus.Open
                // The connection timer is reset once the stream is marked open.
                maxState.connectionTimer.reset()
                val timeoutJob = maxState.timeoutJob
                // A timeout is scheduled only when none is pending, so reopening never stacks a
                // second timeout job.
                if (timeoutJob == null) {
                    val job = StreamTimeoutTask(maxState, 1)
                    val delay = WatchStream.timeoutDelay
                    val type = maxState.jobType
                    maxState.timeoutJob = maxState
                        .scheduler
                        .schedule(type, delay, job)
                }
            }
            13 -> {
                val timer = payload as ConnectionTimer
                // The handle is cleared first because this timer has already fired.
                timer.handle = null
                val state = timer.state
                val status = state == 1
                // The timer must still be in state 1. Otherwise the check fails before the error
                // is reported or the state changes.
                Preconditions.check(status, "Timer should be canceled if we transitioned to a different state.")
                val criteria = "Backend didn't respond within 10 seconds\n"
                timer.reportError(criteria)
                timer.transition(3)
            }

            14 -> {
                (payload as ComponentActivity).invalidateMenu()
            }
            
            15 -> {
                val value = payload as m_2
                val audioCapability = value.c
                if (audioCapability != null) {
                    audioCapability.run()
                    // c is cleared after it runs, so a repeated call does nothing.
                    value.c = null
                }
            }
            16 -> {
                val value = payload as o_2
                o_2.a(value)
            }
            17 -> {
                val process = payload as ProcessLifecycleOwner
                val countedDecode = process.c
                val bindings = process.h
                if (countedDecode == 0) {
                    process.d = true
                    bindings.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP follows only after d has been set, either here or on an earlier run, so
                // stop is never dispatched before pause.
                if (process.b == 0 && process.d) {
                    bindings.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    process.f = true
                }
            }
            
            18 -> {
                val throwable = payload as Throwable
                // An OutOfMemoryError is rethrown as another OutOfMemoryError that wraps the
                // original, so it stays an Error. Any other throwable is wrapped in a
                // RuntimeException, so this case never returns normally.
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
                // The job runs only while ref is non-null. markDone() is called before the job
                // runs.
                if ((action.ref as ScheduledFuture<*>?) != null) {
                    action.markDone()
                    (action.job as Runnable).run()
                }
            }

            20 -> {
                val x = payload as ObservableTask
                x.observer.onNext(x.source.value())
            }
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
                val modelResponse = payload as com.applovin.impl.sdk.b_2
                com.applovin.impl.sdk.b_2.a(modelResponse)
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
                val value = payload as t_2
                // a() runs even when k() throws.
                try {
                    value.k()
                } finally {
                    value.a()
                }
            }
        }
    }
}
