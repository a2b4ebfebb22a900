/*
 * Handles a notification by handing it to the inherited task runner, wrapped together with this
 * instance.
 */
package app.core;

public final class NotificationAction extends TaskRunner {

    @Override
    public final void showNotification(NotificationInfo notification) {
        runTask(new com.flurry.android.marketing.messaging.notification.b_2(14, this, notification));
    }

    /**
     * The given runner goes straight to the parent constructor.
     */
    public NotificationAction(TaskRunner messageAction) {
        super(messageAction);
    }
}
