/*
 * Points LocalData's current-user fields at that user's entries, creating the entries on first
 * use. LocalData's constructor runs kind 0 and then kind 1 after switchUser.
 */
package local;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * A transaction that opens the current user's part of the store: kind 0 the index manager (the
 * user's configured indexes), kind 1 the mutation queue.
 */
public class StartTask implements Supplier<Void> {
    private final LocalData data;
    private final int kind;

    public StartTask(LocalData data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public Void get() {
        // Reads the account recorded by switchUser, so that call must come first.
        String id = data.user.id;
        if (kind == 0) {
            // computeIfAbsent returns the existing list for a known id. Switching from user a to b
            // and back to a restores a's indexes instead of starting empty.
            data.indexes = data.indexConfigs.computeIfAbsent(id, k -> new ArrayList<>());
        } else {
            // Any kind other than 0 lands here, and the same reuse holds: a returning user gets
            // back the queue they left.
            data.mutations = data.queues.computeIfAbsent(id, k -> new LocalData.MutationQueue());
        }
        return null;
    }
}
