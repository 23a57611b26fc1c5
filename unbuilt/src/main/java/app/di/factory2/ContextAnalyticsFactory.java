package app.di.factory2;

import android.content.Context;

import api.ApiService;

import wm.a_2;

public final class ContextAnalyticsFactory implements a_2<SettingsRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<ApiService> settingsProvider;

  public ContextAnalyticsFactory(a_2<Context> contextProvider,
      a_2<ApiService> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextAnalyticsFactory create(a_2<Context> contextProvider,
      a_2<ApiService> settingsProvider) {
    return new ContextAnalyticsFactory(contextProvider, settingsProvider);
  }

  /**
   * Builds one from given values without going through the providers.
   */
  public static SettingsRepository newInstance(Context context, ApiService api) {
    return new SettingsRepository(context, api);
  }

  /**
   * Each call reads context, then settingsProvider, which supplies the ApiService, and builds a
   * new SettingsRepository.
   */
  @Override
  public SettingsRepository get() {
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
