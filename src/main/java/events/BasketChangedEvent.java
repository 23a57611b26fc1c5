package events;

/**
 * The basket's contents changed.
 */
public class BasketChangedEvent {
}
