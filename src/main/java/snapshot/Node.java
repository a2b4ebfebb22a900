/*
 * Models an immutable tree: children live in a TreeMap, so iteration follows ChildKey order, and
 * every change returns a new node. Missing children come back as the shared EMPTY node instead of
 * null, so paths can be walked without checks.
 */
package snapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import support.IndexDef;

/**
 * An immutable tree node: a leaf value, or children by key in key order, and a priority (null for
 * none). A node with neither value nor children is {@link #EMPTY}.
 */
public final class Node implements Iterable<NamedNode> {
    public static final Node EMPTY = new Node(null, new TreeMap<>(), null);
    public final Object value;
    public final TreeMap<ChildKey, Node> children;
    public final Node priority;

    private Node(Object value, TreeMap<ChildKey, Node> children, Node priority) {
        this.value = value;
        this.children = children;
        this.priority = priority;
    }

    public static Node leaf(Object value) {
        return new Node(value, new TreeMap<>(), null);
    }

    public boolean isLeafNode() {
        // A non-null value marks a leaf; leaf always gives it an empty child map.
        return value != null;
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    public boolean hasChild(ChildKey key) {
        return children.containsKey(key);
    }

    /** The child at key, or EMPTY. */
    public Node getImmediateChild(ChildKey key) {
        Node child = children.get(key);
        return child == null ? EMPTY : child;
    }

    public Node getChild(IndexDef path) {
        Node node = this;
        // A missing key yields EMPTY, and every later step stays EMPTY; an IndexDef with no keys
        // returns this node.
        for (ChildKey key : path.keys) node = node.getImmediateChild(key);
        return node;
    }

    /** A copy with the child at key replaced; an empty child removes it. A leaf loses its value. */
    public Node updateChild(ChildKey key, Node child) {
        TreeMap<ChildKey, Node> copy = new TreeMap<>(children);
        if (child.isEmpty()) copy.remove(key);
        else copy.put(key, child);
        // With only child a, updateChild(a, EMPTY) empties the copy and returns EMPTY, so this
        // node's priority is dropped as well.
        return copy.isEmpty() ? EMPTY : new Node(null, copy, priority);
    }

    /** A copy with another priority; the empty node keeps none. */
    public Node updatePriority(Node priority) {
        // The new node shares this node's children map rather than copying it; an empty priority
        // is stored as null.
        return isEmpty() ? this : new Node(value, children, priority.isEmpty() ? null : priority);
    }

    @Override
    public Iterator<NamedNode> iterator() {
        // Copies the entries into a fresh list in key order; removing through the iterator touches
        // only that list.
        List<NamedNode> list = new ArrayList<>();
        for (Map.Entry<ChildKey, Node> e : children.entrySet()) list.add(new NamedNode(e.getKey(), e.getValue()));
        return list.iterator();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Node)) return false;
        Node n = (Node) o;
        // Priority counts here even though isEmpty ignores it.
        return Objects.equals(value, n.value) && children.equals(n.children) && Objects.equals(priority, n.priority);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, children, priority);
    }
}
