package events;

/**
 * The profile changed; MainActivity refreshes the drawer header and city line.
 */
public class ProfileInfoUpdatedEvent {
}
