package events;

/**
 * The stored profile changed (posted sticky).
 */
public class ProfileChangedEvent {
}
