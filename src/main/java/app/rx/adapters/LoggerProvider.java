/*
 * Builds the notification list presenter from a NotificationRepository via
 * ProviderModule.createNotificationListPresenter, and throws NullPointerException if that factory
 * returns null.
 */
package app.rx.adapters;

import app.basket.NotificationRepository;
import ui.notification.NotificationPresenter;

public final class LoggerProvider {
  public static NotificationPresenter provideLogger(ProviderModule providerModule, NotificationRepository notificationRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createNotificationListPresenter(notificationRepository));
  }
}
