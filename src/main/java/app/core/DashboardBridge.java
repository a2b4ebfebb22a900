/*
 * Pairs a privacy dashboard response with its Session, which keeps the DashboardConfig the request
 * was made with. Both references are fixed at construction and stored as given.
 */
package app.core;

import dashboard.DashboardConfig;

/** Links a privacy dashboard response to the session that asked for it. */
public final class DashboardBridge {
    public final Session owner;

    public DashboardBridge(Session owner) {
        this.owner = owner;
    }

    /** A privacy dashboard request, with the configuration it was made with. */
    public static final class Session {
        public final DashboardConfig config;

        public Session(DashboardConfig config) {
            this.config = config;
        }
    }
}
