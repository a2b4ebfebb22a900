/*
 * Maps a task snapshot to a Play services Task that yields its result asynchronously.
 */
package scheduling;

import com.google.android.gms.tasks.Task;

import snapshot.TaskSnapshot;

/** Turns a snapshot into an asynchronous task. */
public interface Transformer {
    Task<?> apply(TaskSnapshot snapshot);
}
