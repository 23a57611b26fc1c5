package app.rx.adapters;

import api.ApiService;
import apipresenter.ApiPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RxAdapterW4b implements Provider {
  public static ApiPresenter create(ProviderModule providerModule, ApiService apiService) {
    // Like RxAdapterW4, this takes only the API service, but it yields an ApiPresenter.
    return Preconditions.checkNotNullFromProvides(providerModule.provideApiPresenter(apiService));
  }
}
