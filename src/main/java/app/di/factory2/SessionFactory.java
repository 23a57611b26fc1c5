/*
 * Builds an AdvertRepository from a SkladApi taken from a Provider, with create storing the
 * provider and get constructing through newInstance.
 */
package app.di.factory2;

import app.api2.SkladApi;

import javax.inject.Provider;

public final class SessionFactory implements Provider<AdvertRepository> {
  private final Provider<SkladApi> sourceProvider;

  public SessionFactory(Provider<SkladApi> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SessionFactory create(Provider<SkladApi> sourceProvider) {
    return new SessionFactory(sourceProvider);
  }

  public static AdvertRepository newInstance(SkladApi source) {
    return new AdvertRepository(source);
  }

  @Override
  public AdvertRepository get() {
    // Calls sourceProvider once per get() and always returns a new AdvertRepository around that
    // SkladApi.
    return newInstance(sourceProvider.get());
  }
}
