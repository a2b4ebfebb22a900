/*
 * Receives connectivity broadcasts; the empty onReceive ignores both context and intent, so a
 * delivery changes nothing here.
 */
package netwatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The connectivity broadcast receiver a {@link connectivity.ConnectivityMonitor} registers; like
 * {@link NetworkListener}, it keeps the framework's no-op handling.
 */
public class Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
