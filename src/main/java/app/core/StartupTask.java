/*
 * Runs startup work chosen by a bitmask: any non-zero flags initialize ProfileInstallManager, bit
 * 1 requests diagnostics, and bit 2 enables ConfigState.
 */
package app.core;

import android.content.Context;

public final class StartupTask extends StartupAction {

    public StartupTask(int flags, Context context) {
        this.flags = flags;
        this.context = context;
    }

    @Override
    public final void run() {
        if (flags != 0) {
            ProfileInstallManager.getInstance().initialize(this.context, null);
        }
        if ((flags & 1) == 1) {
            DiagnosticsState diagnosticsState = DiagnosticsState.getInstance();
            diagnosticsState.requested = true;
            // Diagnostics start now only if already ready; otherwise just the requested flag is
            // set.
            if (diagnosticsState.ready) {
                diagnosticsState.start();
            }
        }
        if ((flags & 2) == 2) {
            ConfigState.getInstance().enabled = true;
        }
    }

    public final int flags;

    public final Context context;
}
