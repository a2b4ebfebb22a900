/*
 * Records through finish that shutdown has completed; finished starts false.
 */
package registry;

/**
 * Shuts the cached instances down; {@link #finish} marks the shutdown done.
 */
public class InstanceManager {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
