package app.core;

/**
 * The notification that a message action shows.
 */
public class NotificationInfo {
}
