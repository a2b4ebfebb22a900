/*
 * Links an observer to a source that holds the latest value; value() returns whatever was last
 * stored in latest, and null before any store.
 */
package observe;

/** Hands a source's current value to an observer. */
public class ObservableTask {
    public interface Observer {
        void onNext(Object value);
    }

    /** Holds the latest value. */
    public static class Source {
        public Object latest;

        public Object value() {
            return latest;
        }
    }

    public final Observer observer;
    public final Source source;

    public ObservableTask(Observer observer, Source source) {
        this.observer = observer;
        this.source = source;
    }
}
