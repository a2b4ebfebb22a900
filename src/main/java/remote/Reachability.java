/*
 * Marks the network as reachable or unreachable; no other states exist.
 */
package remote;

/** Whether the network can be reached. */
public enum Reachability {
    REACHABLE,
    UNREACHABLE
}
