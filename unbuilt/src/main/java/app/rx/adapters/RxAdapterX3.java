package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.period.PeriodPresenter;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterX3 implements Provider {
  public static PeriodPresenter create(ProviderModule providerModule,
      SubscriptionLoader subscriptionLoader) {
    // The module builds the presenter from the loader, and the result passes through
    // requireProvided before it is returned.
    return ProvisionChecks.requireProvided(providerModule.providePeriodPresenter(subscriptionLoader));
  }
}
