package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.bindings.BindingsPresenter;
import app.repository.ProfileRepository;

public final class DispatcherProvider implements wm.a_2 {
  /**
   * Returns the BindingsPresenter from createBindingsPresenter, passed through fl.b_2.b, with the
   * repository first.
   */
  public static BindingsPresenter provideDispatcher(ProviderModule providerModule, ProfileRepository profileRepository, SubscriptionLoader subscriptionLoader) {
    return fl.b_2.b(providerModule.createBindingsPresenter(profileRepository, subscriptionLoader));
  }
}
