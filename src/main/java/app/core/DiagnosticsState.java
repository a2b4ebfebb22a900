/*
 * One eagerly created shared instance holds three flags, all false at first.
 */
package app.core;

/**
 * Whether diagnostics were requested, can start, and have started.
 */
public class DiagnosticsState {
    private static final DiagnosticsState instance = new DiagnosticsState();

    public boolean requested;
    public boolean ready;
    public boolean started;

    public static DiagnosticsState getInstance() {
        return instance;
    }

    /**
     * Sets only started and does not consult requested or ready, so callers check those first.
     */
    public void start() {
        started = true;
    }
}
