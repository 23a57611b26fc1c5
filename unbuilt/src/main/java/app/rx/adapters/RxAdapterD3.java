package app.rx.adapters;

import app.basket.FilterService;
import app.filter4.FilterPresenter;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterD3 implements Provider {
  public static FilterPresenter create(ProviderModule providerModule, FilterService filterService) {
    // Uses provideFilterScreenPresenter with the filter service alone, unlike RxAdapterT1D3.
    return ProvisionChecks.requireProvided(providerModule.provideFilterScreenPresenter(filterService));
  }
}
