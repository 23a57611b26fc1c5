/*
 * Returns the PharmacyPresenter that createPharmacyPresenter builds with no inputs, and throws
 * NullPointerException if the module returns null.
 */
package app.rx.adapters;

import app.pharmacies.PharmacyPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreatePharmacyPresenterFactory {
  public static PharmacyPresenter create(ProviderModule providerModule) {
    return Preconditions.checkNotNullFromProvides(providerModule.createPharmacyPresenter());
  }
}
