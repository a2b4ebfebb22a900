/*
 * Pairs a child key with its node, as Node's iterator yields them.
 */
package snapshot;

/** A child node with its key. */
public final class NamedNode {
    public final ChildKey name;
    public final Node node;

    public NamedNode(ChildKey name, Node node) {
        this.name = name;
        this.node = node;
    }
}
