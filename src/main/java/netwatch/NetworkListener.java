package netwatch;

import android.net.ConnectivityManager;

/**
 * The network callback a {@link connectivity.ConnectivityMonitor} registers.
 */
public class NetworkListener extends ConnectivityManager.NetworkCallback {
}
