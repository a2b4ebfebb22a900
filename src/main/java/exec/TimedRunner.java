/*
 * lastRunTime is 0 until a task records its start.
 */
package exec;

/**
 * Remembers when its last task started, in epoch milliseconds.
 */
public final class TimedRunner {
    public long lastRunTime;
}
