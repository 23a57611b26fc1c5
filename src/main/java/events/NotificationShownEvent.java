package events;

/**
 * A push notification was shown.
 */
public class NotificationShownEvent {
}
