/*
 * Pairs a task with the observer that receives each value it emits through emit; the observer is
 * fixed at construction.
 */
package observable;

/**
 * A task that reports values to its observer.
 */
public final class ObservableTask {
    public final Observer observer;

    public ObservableTask(Observer observer) {
        this.observer = observer;
    }

    /** Receives the values the task emits. */
    public interface Observer {
        void emit(Object value);
    }
}
