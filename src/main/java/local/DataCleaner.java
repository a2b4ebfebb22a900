/*
 * Refuses to delete while a client is given, reporting FAILED_PRECONDITION as a DbException;
 * otherwise it drops the named entry from the map.
 */
package local;

import java.util.Map;

import core.ClientCore;
import dbapi.DbException;
import dbapi.ErrorCode;

/** Deletes the stored data of one database instance. */
public final class DataCleaner {
    private DataCleaner() {
    }

    /** Removes the store {@code name} from {@code stores}; refused while {@code client} runs. */
    public static void clearPersistence(Map<String, LocalData> stores, String name, ClientCore client)
            throws DbException {
        if (client != null) {
            throw new DbException("Persistence can be cleared only while the client is not running.",
                    ErrorCode.FAILED_PRECONDITION);
        }
        // Map.remove of a name that isn't present leaves the map unchanged, so clearing twice does
        // nothing the second time.
        stores.remove(name);
    }
}
