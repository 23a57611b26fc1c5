package events;

/**
 * The user chose another city.
 */
public class CityChangedEvent {
}
