package app.rx.adapters;

import main.SubscriptionPresenter;

public final class FormatterProvider {
  /**
   * Despite the class name, returns a SubscriptionPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static SubscriptionPresenter provideFormatter(ProviderModule providerModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createSubscriptionPresenter());
  }
}
