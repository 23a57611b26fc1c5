/*
 * ProviderModule.createSubscribeEditPresenter turns loader, repository and poller into a
 * SubscribeEditPresenter, and null is rejected with NullPointerException. NavigatorProvider takes
 * the same inputs but builds a different presenter.
 */
package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.basket2.OrderStatusPoller;
import app.subscribe.base.SubscribeEditBasePresenter;
import app.repository.ProfileRepository;

public final class SessionProvider {
  public static SubscribeEditBasePresenter provideSession(ProviderModule providerModule, SubscriptionLoader subscriptionLoader, ProfileRepository profileRepository, OrderStatusPoller orderStatusPoller) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createSubscribeEditPresenter(subscriptionLoader, profileRepository, orderStatusPoller));
  }
}
