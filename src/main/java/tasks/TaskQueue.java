/*
 * Keeps the shown menus, outermost first, that hover actions trim and extend, plus the handler
 * hover posts go to.
 */
package tasks;

import android.os.Handler;

import java.util.ArrayList;

/** The shown menus of a cascade, outermost first, and the handler their hover posts go to. */
public final class TaskQueue {
    public final Handler handler;
    public final ArrayList<QueuedTask> items = new ArrayList<>();

    public TaskQueue(Handler handler) {
        this.handler = handler;
    }
}
