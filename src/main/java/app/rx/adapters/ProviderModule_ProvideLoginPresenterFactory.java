/*
 * Passes apiService to the module's provideLoginPresenter and returns the LoginPresenterBase. It
 * throws NullPointerException if the module gives null.
 */
package app.rx.adapters;

import api.ApiService;
import app.auth.LoginPresenterBase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideLoginPresenterFactory {
  public static LoginPresenterBase create(ProviderModule providerModule, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(providerModule.provideLoginPresenter(apiService));
  }
}
