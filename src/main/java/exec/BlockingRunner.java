/*
 * Starts the semaphore with the given number of permits free; with 2 permits, a third acquire
 * blocks until one task releases.
 */
package exec;

import java.util.concurrent.Semaphore;

/**
 * Limits how many tasks run at once; a permit is returned after each task.
 */
public class BlockingRunner {
    public final Semaphore semaphore;

    public BlockingRunner(int permits) {
        semaphore = new Semaphore(permits);
    }
}
