/*
 * Adds no behaviour: the permits go straight to the BlockingRunner semaphore.
 */
package exec;

/**
 * A {@link BlockingRunner} under the name its callers give it.
 */
public final class GuardedRunner extends BlockingRunner {
    public GuardedRunner(int permits) {
        super(permits);
    }
}
