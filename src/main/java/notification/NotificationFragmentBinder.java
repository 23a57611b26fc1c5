package notification;

import app.eshop.ads.TrackingManager;

/**
 * Performs field injection for {@link NotificationFragment}.
 */
public final class NotificationFragmentBinder {
  /**
   * Sets the tracking manager of the given fragment.
   *
   * @param injectionTarget The fragment to inject into
   * @param component The {@link TrackingManager} to set
   */
  public static void injectComponent(NotificationFragment injectionTarget,
      TrackingManager component) {
    // Writes the package-private field directly, so this class must stay in the notification
    // package.
    injectionTarget.component = component;
  }
}
