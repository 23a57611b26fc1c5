package app.rx.adapters;

import api.ApiService;
import faq2.BasePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateLegalInfoPresenterFactory {
  public static BasePresenter create(ProviderModule providerModule, ApiService apiService) {
    // Returns faq2.BasePresenter, a different type from the app.faq.BasePresenter that
    // ProviderModule_ProvideFaqPresenterFactory returns.
    return Preconditions.checkNotNullFromProvides((BasePresenter) providerModule.createLegalInfoPresenter(apiService));
  }
}
