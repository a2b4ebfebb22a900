package snapshot;

/** The index a filter sorts by; an {@link IndexedNode} carries the one it was built with. */
public class NodeFilter {
}
