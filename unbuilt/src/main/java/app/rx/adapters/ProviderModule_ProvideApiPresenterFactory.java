/*
 * Supplies an ApiPresenter for injection: get() pulls an ApiService from its provider and hands it
 * to the static create, which asks ProviderModule for the presenter and rejects a null result.
 */
package app.rx.adapters;

import api.ApiService;
import apipresenter.ApiPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideApiPresenterFactory implements Provider {
  private final ProviderModule providerModule;
  private final Provider<ApiService> apiServiceProvider;

  public ProviderModule_ProvideApiPresenterFactory(ProviderModule providerModule, Provider<ApiService> apiServiceProvider) {
    this.providerModule = providerModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiPresenter get() {
    // The service is fetched from its provider on every get(), so any reuse of instances comes
    // from that provider, not from this class.
    return create(providerModule, apiServiceProvider.get());
  }

  public static ApiPresenter create(ProviderModule providerModule, ApiService apiService) {
    // Like ProviderModule_CreateCalleTecPresenterFactory, this takes only the API service, but it yields an ApiPresenter.
    return Preconditions.checkNotNullFromProvides(providerModule.provideApiPresenter(apiService));
  }
}
