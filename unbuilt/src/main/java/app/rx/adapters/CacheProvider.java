/*
 * Supplies a NotificationsPresenter for injection: get delegates to the static provideCache, which
 * asks the held ProviderModule to create one and throws through Dagger's null check if the module
 * returns null.
 */
package app.rx.adapters;

import app.notifications.NotificationsPresenter;

public final class CacheProvider implements javax.inject.Provider {
  private final ProviderModule providerModule;

  public CacheProvider(ProviderModule providerModule) {
    this.providerModule = providerModule;
  }

  @Override
  public NotificationsPresenter get() {
    // No instance is stored in this class, so each call goes back to the module.
    return provideCache(providerModule);
  }

  /**
   * Returns the plural NotificationsPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static NotificationsPresenter provideCache(ProviderModule providerModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createNotificationsPresenter());
  }
}
