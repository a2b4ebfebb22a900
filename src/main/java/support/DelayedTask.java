/*
 * Handles a hover on a cascading menu item by trimming the list of shown menus and possibly
 * appending the item's submenu.
 */
package support;

import java.util.ArrayList;

import app.core.TypedHolder;
import tasks.QueuedTask;
import tasks.TaskKey;
import tasks.TaskPayload;
import tasks.TaskQueue;

/**
 * Kind 8, the hover action: closes the menu shown after the hovered one (with those after it)
 * and, while the hovered menu is then the last one shown, opens the hovered item's submenu.
 */
public final class DelayedTask implements Runnable {
    public final TypedHolder owner;
    public final QueuedTask next;
    public final TaskPayload payload;
    public final TaskKey key;
    public final int kind;

    public DelayedTask(TypedHolder owner, QueuedTask next, TaskPayload payload, TaskKey key, int kind) {
        this.owner = owner;
        this.next = next;
        this.payload = payload;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<QueuedTask> items = ((TaskQueue) owner.value).items;
        // indexOf relies on QueuedTask's equals, which it does not override, so only the same
        // instance matches; if next is no longer shown, nothing closes.
        int at = items.indexOf(next);
        if (at >= 0) items.subList(at, items.size()).clear();
        // With menus [A, B, C], next being B and key being A's: B and C close, A is last, and an
        // enabled submenu opens after it.
        boolean keyShownLast = !items.isEmpty() && items.get(items.size() - 1).key == key;
        if (keyShownLast && payload.enabled && payload.subMenu != null) items.add(new QueuedTask(payload.subMenu));
    }
}
