package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.basket2.OrderStatusPoller;
import app.subscribe.base.SubscribeEditBasePresenter;
import app.repository.ProfileRepository;

public final class SessionProvider implements wm.a_2 {
  /**
   * Yields SubscribeEditBasePresenter. NavigatorProvider takes the same three arguments but yields
   * SubscribePresenter.
   */
  public static SubscribeEditBasePresenter provideSession(ProviderModule providerModule, SubscriptionLoader subscriptionLoader, ProfileRepository profileRepository, OrderStatusPoller orderStatusPoller) {
    return fl.b_2.b(providerModule.createSubscribeEditPresenter(subscriptionLoader, profileRepository, orderStatusPoller));
  }
}
