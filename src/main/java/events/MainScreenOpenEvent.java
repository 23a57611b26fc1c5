package events;

/**
 * Asks MainActivity to open the home screen.
 */
public class MainScreenOpenEvent {
}
