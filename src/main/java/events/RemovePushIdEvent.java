package events;

/**
 * The push token should be removed from the server.
 */
public class RemovePushIdEvent {
}
