/*
 * Builds a SessionRepository from an ApiService taken from a Provider. create stores the provider,
 * and get constructs through newInstance.
 */
package app.di.factory2;

import api.ApiService;

import javax.inject.Provider;

public final class SettingsFactory implements Provider<SessionRepository> {
  private final Provider<ApiService> settingsProvider;

  public SettingsFactory(Provider<ApiService> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static SettingsFactory create(Provider<ApiService> settingsProvider) {
    return new SettingsFactory(settingsProvider);
  }

  public static SessionRepository newInstance(ApiService api) {
    return new SessionRepository(api);
  }

  @Override
  public SessionRepository get() {
    // Each call resolves the ApiService again and wraps it in a new SessionRepository, so
    // instances are never reused here.
    return newInstance(settingsProvider.get());
  }
}
