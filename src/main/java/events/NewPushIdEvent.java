package events;

/**
 * A new push token is available and should be sent to the server.
 */
public class NewPushIdEvent {
}
