/*
 * run is synchronized on the holder, so tasks given to one holder never overlap; each runs on the
 * calling thread.
 */
package app.core.queue;

/** A task queue from {@code BinaryMessenger.createTaskQueue()}: the tasks given to it run one at a time. */
public final class ValueHolder {
   public synchronized void run(Runnable task) {
      task.run();
   }
}
