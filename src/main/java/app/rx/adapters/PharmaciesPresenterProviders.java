/*
 * Three static pass-throughs to ProviderModule's create methods; unlike the
 * ProviderModule_Create…Factory adapters, they do not pass the result through
 * checkNotNullFromProvides.
 */
package app.rx.adapters;

import app.basket2.UserPrefs;
import app.citypicker.CityPickerPresenter;
import app.repository.PharmacyRepository;

import pharmacies.PharmaciesPresenter;
import pharmacy.list.PharmacyListPresenter;

/**
 * Dagger glue: the pharmacies screen's presenters (PharmaciesFragment, its map and list pages)
 * from ProviderModule.
 */
public final class PharmaciesPresenterProviders {
  /**
   * Private constructor: the class only groups static methods.
   */
  private PharmaciesPresenterProviders() {
  }

  public static CityPickerPresenter provideCityPickerPresenter(ProviderModule providerModule, PharmacyRepository pharmacyRepository, UserPrefs userPrefs) {
    return providerModule.createCityPickerPresenter(pharmacyRepository, userPrefs);
  }

  /**
   * Returns the list page's PharmacyListPresenter, built by createPharmacyPresenter.
   */
  public static PharmacyListPresenter providePharmacyPresenter(ProviderModule providerModule) {
    return providerModule.createPharmacyPresenter();
  }

  public static PharmaciesPresenter providePharmaciesPresenter(ProviderModule providerModule) {
    return providerModule.createPharmaciesPresenter();
  }
}
