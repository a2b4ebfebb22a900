/*
 * Runs one of many unrelated operations, chosen by the integer kind given at construction, when an
 * executor or thread calls run(). Each branch casts target and argument with unchecked `as`, so
 * the caller must pair each kind with objects of the types its branch expects, or run() throws
 * ClassCastException. The branches complete TaskCompletionSources, forward events to sinks and
 * listeners, release semaphores after wrapped runnables, log stream headers and status, and
 * restart remote streams after reachability or credential changes. Any kind without its own branch
 * falls into the final else branch.
 */
package app.core.util

import rpc.CallStatus
import rpc.Headers
import rpc.MetadataKey

import dbapi.DbException
import dbapi.ErrorCode
import dbapi.ListenerBinding
import dbapi.SnapshotEvent

import local.DataCleaner
import local.IndexTask
import local.LocalData
import local.StartTask

import android.content.Context
import android.net.ConnectivityManager

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.adview.a_2
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.protobuf.ByteString
import com.unity3d.services.store.core.api.Store

import auth.Account
import bundle.BundleInfo
import channel.ResultHandler
import channel.StreamSink
import checks.Assert
import connectivity.ConnectivityMonitor
import core.ClientCore
import exec.BlockingRunner
import exec.GuardedRunner
import exec.TimedRunner
import jobs.Binding
import jobs.BindingOwner
import jobs.EntryRegistry
import jobs.TrackedEntry
import logging.LogUtil
import model.Keys
import mutation.Batch
import mutation.Change
import netwatch.NetworkListener
import netwatch.Receiver
import observable.ObservableTask
import registry.InstanceCache
import registry.InstanceManager
import remote.HeaderFilter
import remote.Reachability
import remote.RemoteConnection
import remote.Stream
import remote.StreamState
import reply.PendingReply
import results.TaskResult
import states.Ordinals
import support.Operations
import transport.StreamCallbacks
import window.LayoutInfo
import windowlayout.LayoutListener

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable

/**
 * 根据任务类型执行对应操作的 Runnable。
 *
 * @property kind 任务类型
 * @property target 需要处理的目标对象
 * @property argument 任务参数
 */
class DispatchTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * Builds a kind-27 task whose argument is the string "none", so running it emits "none" to the
     * task's observer.
     */
    constructor(target: ObservableTask) : this(27, target, "none")

    override fun run() {
        when (kind) {
            27 -> {
                target as ObservableTask
                target.observer.emit(argument as String)
            }
            19 -> {
                target as ConnectivityMonitor
                (target.connectivityManager as ConnectivityManager).unregisterNetworkCallback(argument as NetworkListener)
            }
            16 -> {
                target as LocalData
                // Stores the given ByteString as the stream token of the local mutation queue.
                target.mutations.setStreamToken(argument as ByteString)
            }
            15 -> {
                target as LocalData
                // Persists the bundle metadata through the local bundle cache.
                target.bundleCache.save(argument as BundleInfo)
            }
            17 -> {
                target as StreamCallbacks
                // The whole header walk runs only when debug logging is on, so non-debug builds
                // pay nothing for it.
                if (LogUtil.isDebugEnabled()) {
                    val headerMap = HashMap<String, String?>()
                    argument as Headers
                    val names: Set<String>
                    // An empty Headers object yields an empty set, so the loop below does nothing
                    // and nothing is logged.
                    if (argument.size == 0) {
                        names = Collections.emptySet()
                    } else {
                        val nameSet = HashSet<String>(argument.size)
                        for (i in 0 until argument.size) {
                            // Header names are single-byte characters.
                            nameSet.add(String(argument.nameAt(i), Charsets.ISO_8859_1))
                        }
                        names = Collections.unmodifiableSet(nameSet)
                    }
                    for (name in names) {
                        // Locale.ENGLISH keeps lowercasing independent of the device locale, so
                        // the comparison with HeaderFilter.names behaves the same everywhere; only
                        // names found there are copied into headerMap.
                        if (HeaderFilter.names.contains(name.lowercase(Locale.ENGLISH))) {
                            headerMap.put(
                                name,
                                argument.get(
                                    MetadataKey(
                                        name,
                                        Headers.stringCodec
                                    )
                                ) as String?
                            )
                        }
                    }
                    // Logs only when at least one header passed the filter.
                    if (!headerMap.isEmpty()) {
                        val stream = target.stream as Stream
                        LogUtil.log(
                            stream::class.java.simpleName,
                            "(%x) Stream received headers: %s",
                            1,
                            System.identityHashCode(stream),
                            headerMap
                        )
                    }
                }
            }
            18 -> {
                target as StreamCallbacks
                argument as CallStatus
                val ok = argument.isOk()
                val stream = target.stream as Stream
                // An OK status is logged at debug level, and any other status as a warning.
                if (ok) {
                    LogUtil.debug(
                        stream::class.java.simpleName,
                        "(%x) Stream closed.",
                        System.identityHashCode(stream)
                    )
                } else {
                    LogUtil.warn(
                        stream::class.java.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(stream),
                        argument
                    )
                }
                // The stream is closed in the Error state even when the status is OK; the
                // assertion fails if the stream was never started.
                Assert.check(stream.isStarted(), "Can't handle server close on non-started stream!")
                stream.close(StreamState.Error, argument)
            }
            1 -> {
                val plugin = target as FirestorePlugin
                val source = argument as TaskCompletionSource<Void?>
                try {
                    // The lock on the shared instance map is held for the whole loop, so other
                    // code that synchronizes on it waits until every instance is handled.
                    val instances = FirestorePlugin.instances
                    synchronized(instances) {
                        for (entry in instances.entries) {
                            val firestore = entry.key as FirebaseFirestore
                            // Tasks.await blocks the calling thread until the returned task
                            // finishes, and throws IllegalStateException if called on the main
                            // thread.
                            Tasks.await(firestore.j())
                            FirestorePlugin.removeInstance(firestore)
                        }
                    }
                    plugin.reset()
                    source.setResult(null)
                } catch (e: Exception) {
                    // Any failure, whether from awaiting or from reset(), is handed to the
                    // caller's task instead of being thrown from run().
                    source.setException(e)
                }
            }
            13 -> {
                target as ClientCore
                val localData = target.localData
                // The index list is wrapped in an IndexTask and applied inside a single
                // persistence transaction named "Configure indexes".
                val indexTask = IndexTask(localData, argument as List<*>, 1)
                localData.persistence.runTransaction("Configure indexes", indexTask)
            }
            11 -> {
                target as ListenerBinding
                (target.channel.sink as StreamSink).send(argument as SnapshotEvent)
            }
            26 -> {
                target as GuardedRunner
                // The permit is released after the runnable, even when it throws.
                try {
                    (argument as Runnable).run()
                } finally {
                    target.semaphore.release()
                }
            }
            24 -> {
                target as BlockingRunner
                // The semaphore is released in finally, so a throwing runnable still returns its
                // permit.
                try {
                    (argument as Runnable).run()
                } finally {
                    target.semaphore.release()
                }
            }
            25 -> {
                target as TimedRunner
                // The wall-clock time is recorded before the runnable starts. If the runnable
                // throws, the time stays recorded and the exception escapes run().
                target.lastRunTime = Date().time
                (argument as Runnable).run()
            }
            10 -> {
                val source = argument as TaskCompletionSource<Void?>
                target as FirebaseFirestore
                try {
                    // Only DbException is captured into the task; any other exception escapes
                    // run() and leaves the source incomplete.
                    DataCleaner.clearPersistence(target.b, target.c, target.d)
                    source.setResult(null)
                } catch (e: DbException) {
                    source.setException(e)
                }
            }
            9 -> {
                target as EntryRegistry
                argument as TrackedEntry
                synchronized(target) {
                    // A copy of the active set is taken before the new entry is added. For
                    // example, with active {A} and argument B, B is dispatched first, then A; if B
                    // was already active it is dispatched twice.
                    val previous = HashSet(target.active as HashSet<TrackedEntry>)
                    (target.pending as HashSet<TrackedEntry>).remove(argument)
                    (target.active as HashSet<TrackedEntry>).add(argument)
                    val binding = argument.binding
                    val handle = binding?.handle
                    // An entry with no binding, no handle, or an inactive owner loses its key
                    // mapping, but it still moves to the active set.
                    if (binding == null || handle == null || !(handle.owner as BindingOwner).isActive()) {
                        if (argument.binding?.key() != null) {
                            (target.byKey as HashMap<Any?, Any?>).remove(argument.binding?.key())
                        }
                    }
                    target.dispatch(argument)
                    for (oldEntry in previous) {
                        target.dispatch(oldEntry)
                    }
                }
            }
            8 -> {
                target as TrackedEntry
                argument as Binding
                // onAttach runs before the binding is stored, and onChanged runs after it, so
                // change handlers see the new binding.
                argument.onAttach.run()
                target.binding = argument
                target.onChanged.run()
            }
            7 -> {
                val layoutListener = target as LayoutListener
                // Passes the layout info straight to the listener's consumer.
                layoutListener.consumer.accept(argument as LayoutInfo)
            }
            6 -> {
                target as InstanceManager
                // The cache is cleared before the caller's task completes, and finish() runs only
                // after that.
                InstanceCache.clear()
                (argument as TaskCompletionSource<Void?>).setResult(null)
                target.finish()
            }
            5 -> {
                (target as TaskCompletionSource<TaskResult>).trySetResult(argument as TaskResult)
            }
            4 -> {
                val pendingReply = target as PendingReply
                (pendingReply.result as ResultHandler).success(argument)
            }
            28 -> {
                val activity = target as AppLovinFullscreenActivity
                AppLovinFullscreenActivity.b(activity, argument as Long?)
            }
            23 -> {
                val source = target as TaskCompletionSource<Any?>
                val callable = argument as Callable<*>
                try {
                    // Completes the source with whatever the callable returns, including null.
                    source.setResult(callable.call())
                } catch (e: Exception) {
                    source.setException(e)
                    // After failing the source, the exception is rethrown wrapped, so the executor
                    // running this task sees it too.
                    throw RuntimeException(e)
                }
            }
            21 -> {
                val remoteConnection = target as RemoteConnection
                val reachability = argument as Reachability
                val onlineState = remoteConnection.onlineState
                // Restarts only when the network is enabled and the new reachability disagrees
                // with the current state. REACHABLE with state ordinal 2, or UNREACHABLE with
                // ordinal 3, is treated as already matching. For example, REACHABLE while the
                // ordinal is 3 triggers a restart.
                if ((reachability != Reachability.REACHABLE || !Ordinals.same(onlineState.state, 2)) &&
                    (reachability != Reachability.UNREACHABLE || !Ordinals.same(onlineState.state, 3)) &&
                    remoteConnection.networkEnabled
                ) {
                    LogUtil.log("RemoteStore", "Restarting streams for network reachability change.", 1)
                    // networkEnabled is cleared before the shutdown. The online state is set back
                    // to 1 and both backoffs are reset, so the restarted streams do not keep the
                    // previous retry delay.
                    remoteConnection.networkEnabled = false
                    remoteConnection.shutdownStreams()
                    onlineState.updateState(1)
                    remoteConnection.writeStream.resetBackoff()
                    remoteConnection.watchStream.resetBackoff()
                    remoteConnection.startStreams()
                }
            }
            0 -> {
                val enabled = target as Boolean
                val callback = argument as SuccessCallback
                try {
                    // true selects log level 1 and false selects level 2. The callback gets null
                    // on success, and any exception goes to Operations.reportError instead of
                    // escaping.
                    if (enabled) {
                        LogUtil.level = 1
                    } else {
                        LogUtil.level = 2
                    }
                    callback.success(null)
                } catch (e: Exception) {
                    Operations.reportError(callback, e)
                }
            }
            3 -> {
                target as StreamSink
                val request = argument as Map<*, *>
                // Sends the map and leaves the sink open for further messages.
                target.send(request)
            }
            2 -> {
                target as StreamSink
                val request = argument as HashMap<*, *>
                target.send(request)
                // The sink is closed right after this send, so the map is the last message it
                // receives.
                target.close()
            }
            20 -> {
                val monitor = target as ConnectivityMonitor
                (monitor.context as Context).unregisterReceiver(argument as Receiver)
            }
            22 -> {
                Store.a(target as Int?, argument as String?)
            }
            12 -> {
                val engine = (target as ClientCore).syncCoordinator
                // Only a warning: the request is still queued, and the task completes when the
                // network is enabled.
                if (!engine.remote.networkEnabled) {
                    LogUtil.log(
                        "F",
                        "The network is disabled. The task returned by 'awaitPendingWrites()' will not complete until the network is enabled.",
                        1
                    )
                }
                val batchId = engine.local.mutations.lastPendingBatchId()
                val source = argument as TaskCompletionSource<Void?>
                // -1 means no batch is pending, so the task completes at once. Otherwise it waits
                // on the highest pending batch id.
                if (batchId == -1) {
                    source.setResult(null)
                } else {
                    val pending = engine.pendingWriteTasks as HashMap<Int, MutableList<TaskCompletionSource<*>>>
                    // Creates the list on first use. For example, two calls while batch 7 is
                    // pending leave pending[7] holding both sources.
                    if (!pending.containsKey(batchId)) {
                        pending.put(batchId, ArrayList())
                    }
                    pending.get(batchId)!!.add(source)
                }
            }
            14 -> {
                val client = target as ClientCore
                // The assertion runs before the engine is read, so a credential change that
                // arrives before the sync engine exists fails here.
                Assert.check(client.syncCoordinator != null, "SyncEngine not yet initialized")
                val user = argument as Account
                LogUtil.log("FirestoreClient", "Credential changed. Current user: %s", 1, user.id)
                val engine = client.syncCoordinator
                // Equal credentials skip the cache rebuild, but the stream restart below still
                // runs.
                val userChanged = !engine.currentUser.equals(user)
                engine.currentUser = user
                if (userChanged) {
                    val pending = engine.pendingWriteTasks as HashMap<Int, MutableList<TaskCompletionSource<*>>>
                    for (entry in pending.entries) {
                        for (source in entry.value) {
                            // Every waiter on pending writes fails with CANCELLED, because batch
                            // ids queued for the old user no longer apply.
                            source.setException(
                                DbException(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    ErrorCode.CANCELLED
                                )
                            )
                        }
                    }
                    pending.clear()
                    val localData = engine.local
                    // Old batches are read before switchUser; otherwise only the new user's queue
                    // would be visible.
                    val oldBatches = localData.mutations.allBatches()
                    localData.switchUser(user)
                    val startIndexes = StartTask(localData, 0)
                    val persistence = localData.persistence
                    // The index manager starts before the mutation queue, each in its own
                    // transaction.
                    persistence.runTransaction("Start IndexManager", startIndexes)
                    persistence.runTransaction("Start MutationQueue", StartTask(localData, 1))
                    val newBatches = localData.mutations.allBatches()
                    // Collect the keys touched by mutation batches of both users.
                    var keys = Keys.EMPTY_SET
                    // insert returns a new set, hence the reassignment. Keys touched by batches of
                    // either user are reloaded, so documents changed only by the old user's writes
                    // are also refreshed.
                    for (batches in Arrays.asList(oldBatches, newBatches)) {
                        for (batch in batches) {
                            for (change in (batch as Batch).changes as List<Change>) {
                                keys = keys.insert(change.key)
                            }
                        }
                    }
                    // Reloads the affected documents from local storage and passes them to the
                    // engine's applyChanges.
                    engine.applyChanges(localData.documents.getDocuments(keys), null)
                }
                val remoteConnection = engine.remote
                // Same restart order as the reachability branch, run only when the network is
                // currently enabled.
                if (remoteConnection.networkEnabled) {
                    LogUtil.log("RemoteStore", "Restarting streams for new credential.", 1)
                    remoteConnection.networkEnabled = false
                    remoteConnection.shutdownStreams()
                    remoteConnection.onlineState.updateState(1)
                    remoteConnection.writeStream.resetBackoff()
                    remoteConnection.watchStream.resetBackoff()
                    remoteConnection.startStreams()
                }
            }
            else -> {
                // Any kind without a branch above ends here, so its target and argument must fit
                // these two casts.
                a_2.o(target as a_2, argument as AppLovinAd)
            }
        }
    }
}
