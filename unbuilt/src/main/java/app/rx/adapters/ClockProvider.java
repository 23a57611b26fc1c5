package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.loyalty.view.LoyaltyPresenter;

public final class ClockProvider implements wm.a_2 {
  /**
   * Despite the class name, returns a LoyaltyPresenter, passed through fl.b_2.b.
   */
  public static LoyaltyPresenter provideClock(ProviderModule providerModule, SubscriptionLoader subscriptionLoader) {
    return fl.b_2.b(providerModule.createLoyaltyPresenter(subscriptionLoader));
  }
}
