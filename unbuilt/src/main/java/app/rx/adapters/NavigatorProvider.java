package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.basket2.OrderStatusPoller;
import subscribe.SubscribePresenter;
import app.repository.ProfileRepository;

public final class NavigatorProvider implements wm.a_2 {
  /**
   * Yields SubscribePresenter. SessionProvider takes identical arguments but yields the edit
   * presenter.
   */
  public static SubscribePresenter provideNavigator(ProviderModule providerModule, SubscriptionLoader subscriptionLoader, ProfileRepository profileRepository, OrderStatusPoller orderStatusPoller) {
    return fl.b_2.b(providerModule.createSubscribePresenter(subscriptionLoader, profileRepository, orderStatusPoller));
  }
}
