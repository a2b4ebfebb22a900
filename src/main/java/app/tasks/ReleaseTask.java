/*
 * Runs whether the task succeeds, fails or is cancelled, because onComplete fires on every
 * completion.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import snapshot.QueryCall;
import snapshot.TaskSnapshot;

/** Kind 2: when the call's task completes, keeps it as the call's result and drops the snapshot. */
public final class ReleaseTask implements OnCompleteListener<Object> {
    private final QueryCall call;
    private final TaskSnapshot snapshot;

    public ReleaseTask(int kind, QueryCall call, TaskSnapshot snapshot) {
        this.call = call;
        this.snapshot = snapshot;
    }

    @Override
    public void onComplete(Task<Object> task) {
        // Keeps the Task itself, not its value, so the caller reads either the success or the
        // exception from it.
        call.result = task;
        snapshot.data = null;
    }
}
