/*
 * Passes the filter repository and then the filter service to the module's createFilterPresenter,
 * and returns the result once checkNotNullFromProvides confirms it is not null.
 */
package app.rx.adapters;

import app.basket.FilterService;
import app.repository.FilterRepository;
import filter.FilterPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateFilterPresenterFactory {
  public static FilterPresenter create(ProviderModule providerModule,
      FilterRepository filterRepository, FilterService filterService) {
    // Yields filter.FilterPresenter, while ProviderModule_CreateFilterAttributePresenterFactory builds a different FilterPresenter type
    // from app.filter4.
    return Preconditions.checkNotNullFromProvides(providerModule.createFilterPresenter(filterRepository, filterService));
  }
}
