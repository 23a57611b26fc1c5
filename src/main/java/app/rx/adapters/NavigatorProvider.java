/*
 * Builds a SubscribePresenter through ProviderModule.createSubscribePresenter, forwarding loader,
 * repository and poller in that order. The result is a SubscribePresenterImpl, and null fails with
 * NullPointerException.
 */
package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.basket2.OrderStatusPoller;
import subscribe.SubscribePresenter;
import app.repository.ProfileRepository;

public final class NavigatorProvider {
  public static SubscribePresenter provideNavigator(ProviderModule providerModule, SubscriptionLoader subscriptionLoader, ProfileRepository profileRepository, OrderStatusPoller orderStatusPoller) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createSubscribePresenter(subscriptionLoader, profileRepository, orderStatusPoller));
  }
}
