/*
 * Keeps a path's child keys as a fixed-size list backed by the varargs array; Node.getChild walks
 * it in order.
 */
package support;

import java.util.Arrays;
import java.util.List;

import snapshot.ChildKey;

/** A path of child keys below a node; no keys is the node itself. */
public final class IndexDef {
    public final List<ChildKey> keys;

    public IndexDef(ChildKey... keys) {
        this.keys = Arrays.asList(keys);
    }
}
