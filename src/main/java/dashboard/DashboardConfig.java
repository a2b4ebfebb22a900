/*
 * Holds, fixed at construction, the three inputs of one privacy dashboard request. They are read
 * directly through its public final fields.
 */
package dashboard;

import listeners.DashboardListener;

/** What a privacy dashboard request needs: the device verifier, the language and who to tell. */
public final class DashboardConfig {
    public final DashboardListener listener;
    public final String deviceVerifier;
    public final String language;

    public DashboardConfig(DashboardListener listener, String deviceVerifier, String language) {
        this.listener = listener;
        this.deviceVerifier = deviceVerifier;
        this.language = language;
    }
}
