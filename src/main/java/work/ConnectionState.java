/*
 * Holds two flags, both false until set.
 */
package work;

/** Whether a loader still needs a sync, or is disabled. */
public final class ConnectionState {
    public boolean disabled;
    public boolean needsSync;
}
