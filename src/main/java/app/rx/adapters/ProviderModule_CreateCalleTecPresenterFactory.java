/*
 * Passes apiService to the module's createCalleTecPresenter and returns the result as
 * BasePresenter. A null result throws NullPointerException instead of being returned.
 */
package app.rx.adapters;

import api.ApiService;
import app.presenter.BasePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateCalleTecPresenterFactory {
  public static BasePresenter create(ProviderModule providerModule, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(providerModule.createCalleTecPresenter(apiService));
  }
}
