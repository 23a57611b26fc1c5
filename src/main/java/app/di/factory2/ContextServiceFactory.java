/*
 * Builds a CityRepository from a Context and an ApiService, each taken from its own Provider.
 * create stores the providers. get resolves both and passes them to newInstance, which calls the
 * constructor.
 */
package app.di.factory2;

import android.content.Context;

import api.ApiService;

import javax.inject.Provider;

public final class ContextServiceFactory implements Provider<CityRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> settingsProvider;

  public ContextServiceFactory(Provider<Context> contextProvider,
      Provider<ApiService> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider,
      Provider<ApiService> settingsProvider) {
    return new ContextServiceFactory(contextProvider, settingsProvider);
  }

  /**
   * Direct construction path used by get, and usable without providers when both values are
   * already at hand.
   */
  public static CityRepository newInstance(Context context, ApiService api) {
    return new CityRepository(context, api);
  }

  @Override
  public CityRepository get() {
    // The context provider is asked first, then settingsProvider, and a new CityRepository results
    // on every call.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
