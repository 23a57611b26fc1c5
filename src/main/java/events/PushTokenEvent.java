package events;

/**
 * The push token was sent to the server.
 */
public class PushTokenEvent {
}
