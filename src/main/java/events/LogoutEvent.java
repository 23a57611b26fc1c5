package events;

/**
 * The user is logging out; posted before the session is cleared.
 */
public class LogoutEvent {
}
