package app.di.factory2;

import android.content.Context;

import api.ApiService;

import wm.a_2;

public final class ContextSettingsFactory implements a_2<ProfileRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<ApiService> settingsProvider;

  public ContextSettingsFactory(a_2<Context> contextProvider,
      a_2<ApiService> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextSettingsFactory create(a_2<Context> contextProvider,
      a_2<ApiService> settingsProvider) {
    return new ContextSettingsFactory(contextProvider, settingsProvider);
  }

  /**
   * Builds one from given values without going through the providers.
   */
  public static ProfileRepository newInstance(Context context, ApiService api) {
    return new ProfileRepository(context, api);
  }

  /**
   * Each call reads context, then settingsProvider, which supplies the ApiService, and builds a
   * new ProfileRepository.
   */
  @Override
  public ProfileRepository get() {
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
