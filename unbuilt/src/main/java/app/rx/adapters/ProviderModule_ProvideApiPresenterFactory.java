package app.rx.adapters;

import api.ApiService;
import apipresenter.ApiPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RxAdapterW4b implements Provider {
  private final ProviderModule providerModule;
  private final Provider<ApiService> apiServiceProvider;

  public RxAdapterW4b(ProviderModule providerModule, Provider<ApiService> apiServiceProvider) {
    this.providerModule = providerModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiPresenter get() {
    return create(providerModule, apiServiceProvider.get());
  }

  public static ApiPresenter create(ProviderModule providerModule, ApiService apiService) {
    // Like RxAdapterW4, this takes only the API service, but it yields an ApiPresenter.
    return Preconditions.checkNotNullFromProvides(providerModule.provideApiPresenter(apiService));
  }
}
