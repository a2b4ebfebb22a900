/*
 * Wraps one SQLiteDatabase whose constructor creates every table. Its helpers read a user's
 * mutation rows into a key-to-last-batch index (indexFor) and into an ordered batch list
 * (targetDataFor), and they prepare the overlay insert (planFor). Those helpers and
 * DocumentStore.documentsFor feed MutationRemover, which writes document_overlays. Query runs raw
 * SQL for callbacks such as RowCallback.
 */
package local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import auth.UserKey;
import mutation.MutationBatch;
import snapshot.QueryCall;

/** The local SQLite store: migrations, users' mutation queues, documents and overlays. */
public final class SqlDatabase {
    public final SQLiteDatabase db;
    public final DocumentStore localStore;

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
        this.localStore = new DocumentStore(db);
        // IF NOT EXISTS lets this run on every open, leaving existing tables and rows as they are.
        db.execSQL("CREATE TABLE IF NOT EXISTS data_migrations (migration_name TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE IF NOT EXISTS mutation_queues (uid TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE IF NOT EXISTS mutations (uid TEXT, batch_id INTEGER, path TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS remote_documents (path TEXT PRIMARY KEY, contents TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS document_overlays (uid TEXT, path TEXT, "
                + "largest_batch_id INTEGER, contents TEXT, PRIMARY KEY (uid, path))");
    }

    public Query query(String sql) {
        return new Query(sql);
    }

    /**
     * The args are bound as statement parameters by execSQL.
     */
    public void execute(String sql, Object... args) {
        db.execSQL(sql, args);
    }

    /** Each document key in the user's queue, with the last batch that touches it. */
    public Map<String, Integer> indexFor(UserKey user) {
        Map<String, Integer> index = new HashMap<>();
        // Groups the user's rows by path and keeps the largest batch id. Rows (3, a), (7, a) and
        // (5, b) give {a=7, b=5}, and a user with no rows gives an empty map.
        try (Cursor c = db.rawQuery("SELECT path, MAX(batch_id) FROM mutations WHERE uid = ? GROUP BY path",
                new String[] {user.uid})) {
            while (c.moveToNext()) {
                index.put(c.getString(0), c.getInt(1));
            }
        }
        return index;
    }

    /** The user's mutation queue, its batches in order; index is the queue's key index. */
    public QueryCall targetDataFor(UserKey user, Map<String, Integer> index) {
        // The TreeMap sorts batches by ascending id, whatever order the rows arrive in. Rows (7,
        // a), (3, a) and (5, b) give the batches [a], [b], [a] for ids 3, 5 and 7.
        Map<Integer, List<String>> batches = new TreeMap<>();
        try (Cursor c = db.rawQuery("SELECT batch_id, path FROM mutations WHERE uid = ?", new String[] {user.uid})) {
            while (c.moveToNext()) {
                // Each batch collects every path with its id, and the paths keep the cursor's
                // order.
                batches.computeIfAbsent(c.getInt(0), id -> new ArrayList<>()).add(c.getString(1));
            }
        }
        List<MutationBatch> queue = new ArrayList<>();
        for (List<String> keys : batches.values()) {
            queue.add(new MutationBatch(keys));
        }
        return new QueryCall(queue);
    }

    /** Writes one of the user's overlays: bind path (2), last batch (3), contents (4), execute. */
    public SQLiteStatement planFor(UserKey user) {
        // INSERT OR REPLACE with the (uid, path) primary key means that writing an overlay again
        // replaces the old row.
        SQLiteStatement plan = db.compileStatement("INSERT OR REPLACE INTO document_overlays "
                + "(uid, path, largest_batch_id, contents) VALUES (?, ?, ?, ?)");
        // Slot 1 is bound once here; callers bind slots 2 to 4 for each row and execute, and the
        // uid stays bound between executions.
        plan.bindString(1, user.uid);
        return plan;
    }

    /** A query whose rows go to a callback, or come through a cursor. */
    public final class Query {
        private final String sql;

        Query(String sql) {
            this.sql = sql;
        }

        public void forEachRow(Consumer<Cursor> callback) {
            // The cursor closes when the loop ends, so a callback must copy what it needs and not
            // keep the Cursor.
            try (Cursor c = openCursor()) {
                while (c.moveToNext()) {
                    callback.accept(c);
                }
            }
        }

        public Cursor openCursor() {
            // No selection arguments are passed; the caller owns the returned cursor and must
            // close it.
            return db.rawQuery(sql, null);
        }
    }
}
