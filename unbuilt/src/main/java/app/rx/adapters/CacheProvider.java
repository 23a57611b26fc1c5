package app.rx.adapters;

import app.notifications.NotificationsPresenter;

public final class CacheProvider implements wm.a_2 {
  /**
   * Returns the plural NotificationsPresenter, passed through fl.b_2.b.
   */
  public static NotificationsPresenter provideCache(ProviderModule providerModule) {
    return fl.b_2.b(providerModule.createNotificationsPresenter());
  }
}
