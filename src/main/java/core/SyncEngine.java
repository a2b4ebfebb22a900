/*
 * Keeps the app-visible document map in step with incoming changes: applyChanges folds a map of
 * keys to documents into view. Alongside it, pendingWriteTasks groups the task sources that wait
 * on each write batch. local, remote and the two maps are fixed for the engine's life, while
 * currentUser can be replaced.
 */
package core;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import auth.Account;
import local.LocalData;
import remote.RemoteConnection;

/**
 * Joins the local store and the remote connection for the current user: holds the tasks waiting
 * for pending writes by batch id, and the documents the app sees ({@link #view}).
 */
public class SyncEngine {
    public final LocalData local;
    public final RemoteConnection remote;
    /**
     * Keyed by batch id; one batch can have several waiting task sources in its list.
     */
    public final Map<Integer, List<TaskCompletionSource<?>>> pendingWriteTasks = new HashMap<>();
    public final Map<String, Object> view = new HashMap<>();
    /**
     * Mutable, so a change of user can replace it without a new engine.
     */
    public Account currentUser;

    public SyncEngine(LocalData local, RemoteConnection remote, Account currentUser) {
        this.local = local;
        this.remote = remote;
        this.currentUser = currentUser;
    }

    /**
     * Puts the changed documents into the view; a key with no document leaves it. A local change
     * has no remote event ({@code remoteEvent} null).
     */
    public void applyChanges(Map<String, Object> documents, Object remoteEvent) {
        // Entries apply one key at a time: with view {a=1} and documents {a=null, b=2}, view
        // becomes {b=2}.
        for (Map.Entry<String, Object> entry : documents.entrySet()) {
            if (entry.getValue() == null) {
                view.remove(entry.getKey());
            } else {
                view.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
