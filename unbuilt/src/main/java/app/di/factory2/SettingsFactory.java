package app.di.factory2;

import api.ApiService;

import wm.a_2;

public final class SettingsFactory implements a_2<SessionRepository> {
  private final a_2<ApiService> settingsProvider;

  public SettingsFactory(a_2<ApiService> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static SettingsFactory create(a_2<ApiService> settingsProvider) {
    return new SettingsFactory(settingsProvider);
  }

  public static SessionRepository newInstance(ApiService api) {
    return new SessionRepository(api);
  }

  /**
   * settingsProvider supplies the ApiService; each call builds a new SessionRepository from it,
   * keeping no instance.
   */
  @Override
  public SessionRepository get() {
    return newInstance(settingsProvider.get());
  }
}
