package app.di.factory2;

import android.content.Context;

import api.ApiService;

import wm.a_2;

public final class ContextServiceFactory implements a_2<CityRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<ApiService> settingsProvider;

  public ContextServiceFactory(a_2<Context> contextProvider,
      a_2<ApiService> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextServiceFactory create(a_2<Context> contextProvider,
      a_2<ApiService> settingsProvider) {
    return new ContextServiceFactory(contextProvider, settingsProvider);
  }

  /**
   * Builds one from given values without going through the providers.
   */
  public static CityRepository newInstance(Context context, ApiService api) {
    return new CityRepository(context, api);
  }

  /**
   * Each call reads context, then settingsProvider, which supplies the ApiService, and builds a
   * new CityRepository.
   */
  @Override
  public CityRepository get() {
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
