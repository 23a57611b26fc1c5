package app.rx.adapters;

import app.basket.NotificationRepository;
import ui.notification.NotificationPresenter;

public final class LoggerProvider implements wm.a_2 {
  /**
   * Yields the singular NotificationPresenter, not the NotificationsPresenter from CacheProvider.
   */
  public static NotificationPresenter provideLogger(ProviderModule providerModule, NotificationRepository notificationRepository) {
    return fl.b_2.b(providerModule.createNotificationListPresenter(notificationRepository));
  }
}
