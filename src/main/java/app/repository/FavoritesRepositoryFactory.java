/*
 * Injection provider for FavoritesRepository. Each get call pulls a SkladApi from its provider and
 * builds a new repository through newInstance, so nothing is cached. create only wraps the
 * constructor.
 */
package app.repository;

import app.api2.SkladApi;
import javax.inject.Provider;

public final class FavoritesRepositoryFactory implements Provider<FavoritesRepository> {
  private final Provider<SkladApi> apiProvider;

  public FavoritesRepositoryFactory(Provider<SkladApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FavoritesRepository get() {
    return newInstance(apiProvider.get());
  }

  public static FavoritesRepositoryFactory create(Provider<SkladApi> apiProvider) {
    return new FavoritesRepositoryFactory(apiProvider);
  }

  public static FavoritesRepository newInstance(SkladApi api) {
    return new FavoritesRepository(api);
  }
}
