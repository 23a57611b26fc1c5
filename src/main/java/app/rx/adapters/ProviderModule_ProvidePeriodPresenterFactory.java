/*
 * Returns the PeriodPresenter that the module's providePeriodPresenter builds from
 * subscriptionLoader. Dagger's check throws NullPointerException on a null result.
 */
package app.rx.adapters;

import app.basket.SubscriptionLoader;
import app.period.PeriodPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvidePeriodPresenterFactory {
  public static PeriodPresenter create(ProviderModule providerModule,
      SubscriptionLoader subscriptionLoader) {
    return Preconditions.checkNotNullFromProvides(providerModule.providePeriodPresenter(subscriptionLoader));
  }
}
