/*
 * Builds a ConfigRepository from a Context and an ApiService, each taken from its own Provider.
 * create stores the two providers. get pulls both and passes them to newInstance, which calls the
 * constructor.
 */
package app.di.factory2;

import android.content.Context;

import api.ApiService;

import javax.inject.Provider;

public final class ContextRepositoryFactory implements Provider<ConfigRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Despite the name, this provider supplies the ApiService passed as the repository's second
   * argument.
   */
  private final Provider<ApiService> settingsProvider;

  public ContextRepositoryFactory(Provider<Context> contextProvider,
      Provider<ApiService> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ApiService> settingsProvider) {
    return new ContextRepositoryFactory(contextProvider, settingsProvider);
  }

  public static ConfigRepository newInstance(Context context, ApiService api) {
    return new ConfigRepository(context, api);
  }

  @Override
  public ConfigRepository get() {
    // Asks both providers on every call and always constructs a new ConfigRepository, so repeated
    // get() calls never return the same object from this code.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
