/*
 * Holds a menu item's submenu, null when none, and whether the item is enabled.
 */
package tasks;

/** A menu item: hovering it opens its submenu, if it has one and is enabled. */
public final class TaskPayload {
    public final TaskKey subMenu;
    public final boolean enabled;

    public TaskPayload(TaskKey subMenu, boolean enabled) {
        this.subMenu = subMenu;
        this.enabled = enabled;
    }
}
