package badge;

/**
 * Process-wide copy of the unread notification count shown on MainActivity's badge.
 */
public final class StaticBadgeHolder {

    private static int count;

    private StaticBadgeHolder() {
    }

    public static void setCount(int value) {
        count = value;
    }
}
