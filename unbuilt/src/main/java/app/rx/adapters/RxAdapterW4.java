package app.rx.adapters;

import api.ApiService;
import app.presenter.BasePresenter;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterW4 implements Provider {
  public static BasePresenter create(ProviderModule providerModule, ApiService apiService) {
    // Returns app.presenter.BasePresenter; other adapters return unrelated BasePresenter types
    // from other packages.
    return ProvisionChecks.requireProvided(providerModule.provideBasePresenter(apiService));
  }
}
