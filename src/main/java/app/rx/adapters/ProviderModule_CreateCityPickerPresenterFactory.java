/*
 * Builds a CityPickerPresenter by passing the pharmacy repository and user prefs, in that order,
 * to the module. Dagger's precondition check turns a null result into a NullPointerException.
 */
package app.rx.adapters;

import app.basket2.UserPrefs;
import app.citypicker.CityPickerPresenter;
import app.repository.PharmacyRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateCityPickerPresenterFactory {
  public static CityPickerPresenter create(ProviderModule providerModule,
      PharmacyRepository pharmacyRepository, UserPrefs userPrefs) {
    return Preconditions.checkNotNullFromProvides(providerModule.createCityPickerPresenter(pharmacyRepository, userPrefs));
  }
}
