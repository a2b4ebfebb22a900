/*
 * Each loader gets its own ConnectionState. release only sets the flag, so repeated calls change
 * nothing further.
 */
package loading;

import work.ConnectionState;

/** A ResourceLoader's worker; release() frees what it holds. */
public final class Loader {
    public final ConnectionState state = new ConnectionState();
    public boolean released;

    public void release() {
        released = true;
    }
}
