package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.loyalty.view.LoyaltyPresenter;

public final class ClockProvider implements javax.inject.Provider {
  /**
   * Despite the class name, returns a LoyaltyPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static LoyaltyPresenter provideClock(ProviderModule providerModule, SubscriptionLoader subscriptionLoader) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createLoyaltyPresenter(subscriptionLoader));
  }
}
