package events;

/**
 * A new notification arrived; the notification count is reloaded.
 */
public class NewNotificationEvent {
}
