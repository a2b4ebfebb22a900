/*
 * Launches the dashboard from the install manager's stored context.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

/** Opens the privacy dashboard. */
public final class SessionStore {
    private SessionStore() {
    }

    /** Opens the dashboard Uri held by a kind-12 holder in a viewer, on the app's context. */
    public static void launch(TypedHolder dashboard) {
        // A context that is not an Activity can start an activity only when FLAG_ACTIVITY_NEW_TASK
        // is set.
        Intent intent = new Intent(Intent.ACTION_VIEW, (Uri) dashboard.value).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ProfileInstallManager.initialize must have run first; otherwise context is null at this
        // point.
        ProfileInstallManager.getInstance().context.startActivity(intent);
    }
}
