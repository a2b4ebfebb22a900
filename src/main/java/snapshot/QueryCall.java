/*
 * Holds either a stream query, with the stream state, transformer and scheduler, or a mutation
 * queue's batch list; each constructor sets the other form's fields to null.
 */
package snapshot;

import java.util.List;

import com.google.android.gms.tasks.Task;

import mutation.MutationBatch;
import remote.StreamState;
import scheduling.Scheduler;
import scheduling.Transformer;

/**
 * A query over a stream: its transformer turns the stream's data into a task run on the
 * scheduler, and result is the last completed one. Or a user's mutation queue, with its batches.
 */
public final class QueryCall {
    public final StreamState stream;
    public final Transformer transformer;
    public final Scheduler scheduler;
    /**
     * Starts null in both forms; nothing in this class assigns it.
     */
    public Task<?> result;
    private final List<MutationBatch> batches;

    public QueryCall(StreamState stream, Transformer transformer, Scheduler scheduler) {
        this.stream = stream;
        this.transformer = transformer;
        this.scheduler = scheduler;
        this.batches = null;
    }

    public QueryCall(List<MutationBatch> batches) {
        this.stream = null;
        this.transformer = null;
        this.scheduler = null;
        this.batches = batches;
    }

    public List<MutationBatch> batches() {
        // Null for a query built with the stream constructor; otherwise the list passed in,
        // uncopied.
        return batches;
    }
}
