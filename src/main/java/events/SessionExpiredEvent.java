package events;

/**
 * The session expired; MainActivity clears stored codes, logs out and opens authentication.
 */
public class SessionExpiredEvent {
}
