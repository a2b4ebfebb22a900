/*
 * Defines the node filter contract. The update calls return the resulting IndexedNode, and the
 * calls given a ChangeAccumulator report child changes to it as they go.
 */
package filters;

import app.core.ChangeAccumulator;
import snapshot.ChildKey;
import snapshot.IndexedNode;
import snapshot.Node;
import snapshot.NodeFilter;
import support.IndexDef;

/** A node filter: applies child and priority updates and reports child changes. */
public interface Listener {
    IndexedNode applyChildUpdate(IndexedNode indexedNode, ChildKey childKey, Node node, IndexDef indexDef, CompletionListener completionListener, ChangeAccumulator changeAccumulator);

    IndexedNode removeChild(IndexedNode indexedNode, Node priority);

    IndexedNode generateChildChanges(IndexedNode oldNode, IndexedNode newNode, ChangeAccumulator changeAccumulator);

    NodeFilter getIndexFilter();

    /** Whether the filter drops nodes. */
    boolean isEnabled();
}
