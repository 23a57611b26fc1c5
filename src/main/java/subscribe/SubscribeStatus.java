package subscribe;

/**
 * Status of a loyalty subscription purchase as the server reports it.
 */
public enum SubscribeStatus {
    PROCESSED("processed"),
    WAITING("waiting");

    private final String value;

    SubscribeStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
