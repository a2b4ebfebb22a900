/*
 * Pairs an immutable node with its index and an optional cache for that index; any child update
 * returns a new wrapper whose cache is null, since the old cache described the old children.
 */
package snapshot;

/** A node with the index it is sorted by and that index's cache of its children, if built. */
public final class IndexedNode {
    public final Node node;
    public final NodeFilter index;
    public final Object indexCache;

    public IndexedNode(Node node, NodeFilter index, Object indexCache) {
        this.node = node;
        this.index = index;
        this.indexCache = indexCache;
    }

    /** Wraps a node with no index. */
    public static IndexedNode from(Node node) {
        return new IndexedNode(node, null, null);
    }

    /** A copy with one child replaced; the index stays, the cache of the old children goes. */
    public IndexedNode updateChild(ChildKey key, Node child) {
        return new IndexedNode(node.updateChild(key, child), index, null);
    }
}
