/*
 * Reads document contents from the remote_documents table, with one parameterized query per key.
 * SqlDatabase creates the table and passes its database in.
 */
package local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** The remote documents held locally. */
public final class DocumentStore {
    private final SQLiteDatabase db;

    DocumentStore(SQLiteDatabase db) {
        this.db = db;
    }

    /** Each key with its document's contents, null where there is none. */
    public Map<String, String> documentsFor(Set<String> keys) {
        Map<String, String> documents = new HashMap<>();
        for (String key : keys) {
            // The key is bound as a parameter rather than put into the SQL text. path is the
            // table's primary key, so at most one row comes back.
            try (Cursor c = db.rawQuery("SELECT contents FROM remote_documents WHERE path = ?", new String[] {key})) {
                // A key with no row maps to null; an empty key set gives an empty map.
                documents.put(key, c.moveToNext() ? c.getString(0) : null);
            }
        }
        return documents;
    }
}
