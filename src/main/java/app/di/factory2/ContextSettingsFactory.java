/*
 * Builds a ProfileRepository from a Context and an ApiService, each taken from its own Provider.
 * create stores the two providers. get pulls both and passes them to newInstance, which calls the
 * constructor.
 */
package app.di.factory2;

import android.content.Context;

import api.ApiService;

import javax.inject.Provider;

public final class ContextSettingsFactory implements Provider<ProfileRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the ApiService, not a settings object, despite its name; it becomes the second
   * constructor argument.
   */
  private final Provider<ApiService> settingsProvider;

  public ContextSettingsFactory(Provider<Context> contextProvider,
      Provider<ApiService> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextSettingsFactory create(Provider<Context> contextProvider,
      Provider<ApiService> settingsProvider) {
    return new ContextSettingsFactory(contextProvider, settingsProvider);
  }

  public static ProfileRepository newInstance(Context context, ApiService api) {
    return new ProfileRepository(context, api);
  }

  @Override
  public ProfileRepository get() {
    // Every call resolves both providers and constructs a new ProfileRepository; caching, if
    // wanted, has to come from the providers.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
