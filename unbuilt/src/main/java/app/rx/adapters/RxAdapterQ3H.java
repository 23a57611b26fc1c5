package app.rx.adapters;

import app.basket2.UserPrefs;
import app.citypicker.CityPickerPresenter;
import app.repository.PharmacyRepository;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterQ3H implements Provider {
  public static CityPickerPresenter create(ProviderModule providerModule,
      PharmacyRepository pharmacyRepository, UserPrefs userPrefs) {
    // The repository and user preferences are forwarded unchanged, and this adapter adds no logic
    // of its own.
    return ProvisionChecks.requireProvided(providerModule.provideCityPickerPresenter(pharmacyRepository, userPrefs));
  }
}
