/*
 * Records the document keys a queued batch touches; keys() returns the same list the constructor
 * received.
 */
package mutation;

import java.util.List;

/** A batch of queued mutations, by the document keys it touches. */
public final class MutationBatch {
    private final List<String> keys;

    public MutationBatch(List<String> keys) {
        this.keys = keys;
    }

    public List<String> keys() {
        return keys;
    }
}
