/*
 * Passes the filter service to the module's createFilterAttributePresenter and returns the
 * app.filter4 presenter once checkNotNullFromProvides confirms it is not null.
 */
package app.rx.adapters;

import app.basket.FilterService;
import app.filter4.FilterPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateFilterAttributePresenterFactory {
  /**
   * A null from the module throws instead of being returned.
   */
  public static FilterPresenter create(ProviderModule providerModule, FilterService filterService) {
    // Uses provideFilterScreenPresenter with the filter service alone, unlike ProviderModule_CreateFilterPresenterFactory.
    return Preconditions.checkNotNullFromProvides(providerModule.createFilterAttributePresenter(filterService));
  }
}
