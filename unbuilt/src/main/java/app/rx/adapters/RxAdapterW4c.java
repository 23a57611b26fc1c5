package app.rx.adapters;

import api.ApiService;
import app.auth.LoginPresenterBase;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterW4c implements Provider {
  public static LoginPresenterBase create(ProviderModule providerModule, ApiService apiService) {
    // The login presenter is built from the API service alone.
    return ProvisionChecks.requireProvided(providerModule.provideLoginPresenter(apiService));
  }
}
