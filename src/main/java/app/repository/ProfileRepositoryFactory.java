/*
 * Injection provider for ProfileRepository. Each get call pulls a SkladApi and a Context from
 * their providers and builds a fresh repository, caching nothing. The static create and
 * newInstance build the factory or the repository directly.
 */
package app.repository;

import android.content.Context;

import app.api2.SkladApi;
import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Provider<ProfileRepository> {
  private final Provider<SkladApi> apiProvider;

  private final Provider<Context> contextProvider;

  public ProfileRepositoryFactory(Provider<SkladApi> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileRepository get() {
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static ProfileRepositoryFactory create(Provider<SkladApi> apiProvider,
      Provider<Context> contextProvider) {
    return new ProfileRepositoryFactory(apiProvider, contextProvider);
  }

  public static ProfileRepository newInstance(SkladApi api, Context context) {
    return new ProfileRepository(api, context);
  }
}
