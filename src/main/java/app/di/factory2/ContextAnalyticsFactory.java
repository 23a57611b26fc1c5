/*
 * Builds a SettingsRepository from a Context and an ApiService, each taken from its own Provider.
 * create stores the two providers. get pulls both and passes them to newInstance, which calls the
 * constructor.
 */
package app.di.factory2;

import android.content.Context;

import api.ApiService;

import javax.inject.Provider;

public final class ContextAnalyticsFactory implements Provider<SettingsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> settingsProvider;

  public ContextAnalyticsFactory(Provider<Context> contextProvider,
      Provider<ApiService> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextAnalyticsFactory create(Provider<Context> contextProvider,
      Provider<ApiService> settingsProvider) {
    return new ContextAnalyticsFactory(contextProvider, settingsProvider);
  }

  /**
   * Takes the values directly, with no providers, for callers that already hold them.
   */
  public static SettingsRepository newInstance(Context context, ApiService api) {
    return new SettingsRepository(context, api);
  }

  @Override
  public SettingsRepository get() {
    // Each call takes fresh values from both providers and constructs a new SettingsRepository;
    // any sharing depends only on what the providers return.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
