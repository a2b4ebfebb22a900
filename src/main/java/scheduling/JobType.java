/*
 * Names the kinds of delayed job the scheduler logs and runs.
 */
package scheduling;

/** The kind of a delayed job. */
public enum JobType {
    INDEX_BACKFILL,
    GARBAGE_COLLECTION,
    STREAM_TIMEOUT,
    ONLINE_STATE_TIMEOUT
}
