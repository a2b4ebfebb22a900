// Stand-in for a minified AppCompat interface (menu item hover enter/exit), served only as an AAR and under no such name.
package androidx.appcompat.widget;

import tasks.TaskKey;
import tasks.TaskPayload;

public interface n_2 {
    void d(TaskKey menu, TaskPayload item);

    void l(TaskKey menu, TaskPayload item);
}
