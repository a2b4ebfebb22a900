/*
 * Tells whether a watch stream is closed or open; watch streams start Closed.
 */
package remote;

/** Whether a watch stream is open. */
public enum StreamStatus {
    Closed,
    Open
}
