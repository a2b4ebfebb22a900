/*
 * Appends each tracked change to the holder's own list, so every change also shows through
 * holder.value.
 */
package app.core;

import java.util.List;

import events.Change;
import values.ValueHolder;

/** Collects the child changes a filter reports, in order, in a kind-13 ValueHolder's list. */
public final class ChangeAccumulator implements ViewHolderFactory {
    public final List<Change> changes;

    @SuppressWarnings("unchecked")
    public ChangeAccumulator(ValueHolder holder) {
        // A value that is not a List fails here with ClassCastException; the element types are not
        // checked.
        this.changes = (List<Change>) holder.value;
    }

    public void track(Change change) {
        changes.add(change);
    }
}
