package notification;

import com.renrevia.sklad.AprilApp;

/**
 * A tab of the notifications screen: its title and the count of its unread notifications.
 * NotificationPagerAdapter gives each page's title through it, NotificationTabLayout reads a
 * tab's tag back into one.
 */
public class NotificationTabType {
    private final int titleRes;
    private final int count;

    public NotificationTabType(int titleRes, int count) {
        this.titleRes = titleRes;
        this.count = count;
    }

    /**
     * The type a tab's tag names in the form toString gives ("titleRes:count"), else null.
     */
    public static NotificationTabType fromValue(String value) {
        String[] parts = value.split(":");
        try {
            return parts.length == 2 ? new NotificationTabType(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getCount() {
        return count;
    }

    /**
     * The tab's label: its title, followed by the unread count when there is one.
     */
    public CharSequence getTitle() {
        String title = AprilApp.getInstance().getString(titleRes);
        return count > 0 ? title + " " + count : title;
    }

    @Override
    public String toString() {
        return titleRes + ":" + count;
    }
}
