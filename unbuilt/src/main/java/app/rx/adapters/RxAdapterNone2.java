package app.rx.adapters;

import app.pharmacies.PharmacyPresenter;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterNone2 implements Provider {
  public static PharmacyPresenter create(ProviderModule providerModule) {
    // No dependencies beyond the module; the result goes through requireProvided.
    return ProvisionChecks.requireProvided(providerModule.providePharmacyPresenter());
  }
}
