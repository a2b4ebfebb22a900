/*
 * An immutable record of one child event. All five fields are fixed at construction, so one Change
 * can be handed to several readers without copying.
 */
package events;

import snapshot.ChildKey;
import snapshot.IndexedNode;

/** One child event: type 1 removed, 2 added, 4 changed (oldNode set). */
public final class Change {
    public final int type;
    public final IndexedNode node;
    public final ChildKey key;
    public final ChildKey prevName;
    public final IndexedNode oldNode;

    public Change(int type, IndexedNode node, ChildKey key, ChildKey prevName, IndexedNode oldNode) {
        this.type = type;
        this.node = node;
        this.key = key;
        this.prevName = prevName;
        this.oldNode = oldNode;
    }
}
