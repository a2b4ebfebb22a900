/*
 * Pairs the client's local store with its sync engine, both given at construction.
 */
package core;

import local.LocalData;

/** The client: its local store and its sync engine (null until initialized). */
public class ClientCore {
    public final LocalData localData;
    /**
     * Left mutable so the engine can be assigned after the client is constructed.
     */
    public SyncEngine syncCoordinator;

    public ClientCore(LocalData localData, SyncEngine syncCoordinator) {
        this.localData = localData;
        this.syncCoordinator = syncCoordinator;
    }
}
