/*
 * Holds an in-memory store where documents and bundles are shared by all users, while each user id
 * maps to its own mutation queue and index list. mutations and indexes point at the current user's
 * entries in queues and indexConfigs. switchUser only records the account; the two StartTask runs
 * then repoint the fields. The constructor does both steps for the first user.
 */
package local;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import auth.Account;
import bundle.BundleInfo;
import model.Keys;
import mutation.Batch;

/**
 * The local store, in memory: documents, bundles, and per user a mutation queue and the configured
 * field indexes. {@link #mutations} and {@link #indexes} belong to the current user; after
 * {@link #switchUser} the start transactions ({@link StartTask}) open the new user's.
 */
public class LocalData {
    public final Persistence persistence = new Persistence();
    public final DocumentCache documents = new DocumentCache();
    public final BundleCache bundleCache = new BundleCache();
    public final Map<String, MutationQueue> queues = new HashMap<>();
    /**
     * Package-private, so a user's index list is reached only from this package, such as by
     * StartTask.
     */
    final Map<String, List<Object>> indexConfigs = new HashMap<>();
    public MutationQueue mutations;
    public List<Object> indexes;
    /**
     * Read by StartTask through its id, so it must be set before any StartTask runs.
     */
    Account user;

    public LocalData(Account user) {
        // switchUser comes first because both StartTasks read user.id. The maps they fill are
        // field initializers, already built before this body runs.
        switchUser(user);
        // Kind 0 sets indexes and kind 1 sets mutations, called directly rather than through
        // persistence.runTransaction.
        new StartTask(this, 0).get();
        new StartTask(this, 1).get();
    }

    public void switchUser(Account user) {
        this.user = user;
    }

    /** Documents by key. */
    public static class DocumentCache extends HashMap<String, Object> {
        /** Each key with its document, null for one not stored. */
        public Map<String, Object> getDocuments(Keys keys) {
            Map<String, Object> found = new LinkedHashMap<>();
            for (String key : keys.values) {
                // HashMap.get gives null for an absent key, and the LinkedHashMap keeps the order
                // of keys.values. With only "a" stored and keys {a, c}, the result is {a=doc,
                // c=null}.
                found.put(key, get(key));
            }
            return found;
        }
    }

    /** Saved bundles by id. */
    public static class BundleCache extends HashMap<String, BundleInfo> {
        public void save(BundleInfo info) {
            // Saving a bundle whose id is already present replaces the older one.
            put(info.id, info);
        }
    }

    /** One user's pending batches, oldest first, and the write stream's last token. */
    public static class MutationQueue extends ArrayList<Batch> {
        public ByteString streamToken = ByteString.EMPTY;

        public void setStreamToken(ByteString token) {
            streamToken = token;
        }

        /** The id of the newest pending batch, or -1 when none is pending. */
        public int lastPendingBatchId() {
            // The newest batch is the last one: with batches 3, 5 and 8 queued, this returns 8.
            return isEmpty() ? -1 : get(size() - 1).batchId;
        }

        public List<Batch> allBatches() {
            // Returns a copy, so changing the returned list leaves the queue untouched.
            return new ArrayList<>(this);
        }
    }
}
