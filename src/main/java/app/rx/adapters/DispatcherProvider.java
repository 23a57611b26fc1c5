/*
 * Forwards a ProfileRepository and a SubscriptionLoader to ProviderModule.createBindingsPresenter,
 * which builds a BindingsPresenterImpl. A null result raises NullPointerException instead of being
 * returned to the caller.
 */
package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.bindings.BindingsPresenter;
import app.repository.ProfileRepository;

public final class DispatcherProvider {
  /**
   * Returns the BindingsPresenter from createBindingsPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides, with the
   * repository first.
   */
  public static BindingsPresenter provideDispatcher(ProviderModule providerModule, ProfileRepository profileRepository, SubscriptionLoader subscriptionLoader) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createBindingsPresenter(profileRepository, subscriptionLoader));
  }
}
