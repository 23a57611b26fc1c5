/*
 * Returns the result of createPharmaciesPresenter, which takes no inputs, typed as
 * PharmaciesBasePresenter. A null result throws NullPointerException.
 */
package app.rx.adapters;

import app.pharmacies2.PharmaciesBasePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreatePharmaciesPresenterFactory {
  public static PharmaciesBasePresenter create(ProviderModule providerModule) {
    return Preconditions.checkNotNullFromProvides(providerModule.createPharmaciesPresenter());
  }
}
