/*
 * Keeps the context and the ConnectivityManager looked up from it once, at construction. Both stay
 * fixed for the monitor's life.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Watches network state through a network callback and a broadcast receiver.
 */
public final class ConnectivityMonitor {
    public final Context context;
    public final ConnectivityManager connectivityManager;

    public ConnectivityMonitor(Context context) {
        this.context = context;
        connectivityManager = context.getSystemService(ConnectivityManager.class);
    }
}
