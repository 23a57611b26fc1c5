/*
 * Supplies a LoyaltyPresenter for injection. On each get it first pulls a SubscriptionLoader from
 * the injected provider, then hands it to the static provideClock, which has the ProviderModule
 * build the presenter and rejects a null result.
 */
package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.loyalty.view.LoyaltyPresenter;

public final class ClockProvider implements javax.inject.Provider {
  private final ProviderModule providerModule;

  private final javax.inject.Provider<SubscriptionLoader> subscriptionLoaderProvider;

  public ClockProvider(ProviderModule providerModule, javax.inject.Provider<SubscriptionLoader> subscriptionLoaderProvider) {
    this.providerModule = providerModule;
    this.subscriptionLoaderProvider = subscriptionLoaderProvider;
  }

  @Override
  public LoyaltyPresenter get() {
    // The loader is fetched on every call, so whether it is shared or new depends on the provider
    // passed in, not on this class.
    return provideClock(providerModule, subscriptionLoaderProvider.get());
  }

  /**
   * Despite the class name, returns a LoyaltyPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static LoyaltyPresenter provideClock(ProviderModule providerModule, SubscriptionLoader subscriptionLoader) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createLoyaltyPresenter(subscriptionLoader));
  }
}
