/*
 * Creates its Handler on the main looper at construction, so post from any thread runs tasks later
 * on the main thread. loader and pending start as null.
 */
package loading;

import android.os.Handler;
import android.os.Looper;

/** Owns an optional worker, and posts tasks to run later on the main thread. */
public final class ResourceLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public Loader loader;
    public Object pending;

    public void post(Runnable task) {
        handler.post(task);
    }
}
