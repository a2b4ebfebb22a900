// Stand-in for the analytics SDK's minified notification runnable (the SDK is served only as an AAR, under no such name).
package com.flurry.android.marketing.messaging.notification;

import app.core.NotificationInfo;
import app.core.TaskRunner;

/**
 * Kind 14, the one the code makes: shows the notification through the action that the given one wraps.
 */
public class b_2 implements Runnable {
    public final int kind;
    public final TaskRunner action;
    public final NotificationInfo notification;

    public b_2(int kind, TaskRunner action, NotificationInfo notification) {
        this.kind = kind;
        this.action = action;
        this.notification = notification;
    }

    @Override
    public void run() {
        action.messageAction.showNotification(notification);
    }
}
