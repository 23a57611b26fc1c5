package app.rx.adapters;

import app.pharmacies2.PharmaciesBasePresenter;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterNone3 implements Provider {
  public static PharmaciesBasePresenter create(ProviderModule providerModule) {
    // Built from the module alone; the result passes through requireProvided.
    return ProvisionChecks.requireProvided(providerModule.providePharmaciesBasePresenter());
  }
}
