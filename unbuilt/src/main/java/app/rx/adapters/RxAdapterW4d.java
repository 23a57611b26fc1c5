package app.rx.adapters;

import api.ApiService;
import faq2.BasePresenter;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterW4d implements Provider {
  public static BasePresenter create(ProviderModule providerModule, ApiService apiService) {
    // Returns faq2.BasePresenter, a different type from the app.faq.BasePresenter that
    // RxAdapterQ2G6 returns.
    return ProvisionChecks.requireProvided(providerModule.provideFaqScreenPresenter(apiService));
  }
}
