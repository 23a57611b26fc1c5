package app.di.factory2;

import android.content.Context;

import api.ApiService;

import wm.a_2;

public final class ContextRepositoryFactory implements a_2<ConfigRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<ApiService> settingsProvider;

  public ContextRepositoryFactory(a_2<Context> contextProvider,
      a_2<ApiService> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextRepositoryFactory create(a_2<Context> contextProvider,
      a_2<ApiService> settingsProvider) {
    return new ContextRepositoryFactory(contextProvider, settingsProvider);
  }

  /**
   * Builds one from given values without going through the providers.
   */
  public static ConfigRepository newInstance(Context context, ApiService api) {
    return new ConfigRepository(context, api);
  }

  /**
   * Each call reads context, then settingsProvider, which supplies the ApiService, and builds a
   * new ConfigRepository.
   */
  @Override
  public ConfigRepository get() {
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
