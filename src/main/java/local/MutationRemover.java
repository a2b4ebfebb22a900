/*
 * Writes one user's document overlays through a prepared statement. SqlDatabase.planFor supplies
 * the statement with the uid bound, indexFor supplies the key-to-last-batch map, and
 * DocumentStore.documentsFor supplies the contents passed to remove.
 */
package local;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import java.util.Map;

import snapshot.QueryCall;

/** Rebuilds a user's document overlays from the documents and the user's queued batches. */
public final class MutationRemover {
    private final SQLiteStatement plan;
    private final Map<String, Integer> index;

    /** plan writes the user's overlays; index gives each key's last batch in the queue. */
    public MutationRemover(DocumentStore store, QueryCall queue, SQLiteStatement plan, Map<String, Integer> index) {
        this.plan = plan;
        this.index = index;
    }

    /** Writes each document's overlay: its contents and the last batch touching it. */
    public void remove(Map<String, String> documents) {
        for (Map.Entry<String, String> document : documents.entrySet()) {
            // Slot 1, the uid, stays bound from planFor, because SQLiteStatement keeps its
            // bindings between executions; only slots 2 to 4 change for each row.
            plan.bindString(2, document.getKey());
            // Every document key must be in index, since the boxed batch id is unboxed here. For
            // example, index {a=7} gives the row (uid, a, 7, contents).
            plan.bindLong(3, index.get(document.getKey()));
            // bindObjectToProgram binds NULL for a null value, so a key with no stored document
            // gets an overlay with null contents.
            DatabaseUtils.bindObjectToProgram(plan, 4, document.getValue());
            plan.executeInsert();
        }
    }
}
