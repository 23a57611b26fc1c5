/*
 * Supplies SkladApi. provideInstance forwards the client to AppModule.provideRepositoryTwo, which
 * calls ApiFactory.createApiService, and checkNotNullFromProvides rejects a null result.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.api2.SkladApi;

import okhttp3.OkHttpClient;

public final class RepositoryTwoFactory implements Provider {
  private final AppModule module;

  private final Provider<OkHttpClient> provider;

  public RepositoryTwoFactory(AppModule module, Provider<OkHttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryTwoFactory of(AppModule module, Provider<OkHttpClient> provider) {
    return new RepositoryTwoFactory(module, provider);
  }

  public static SkladApi provideInstance(AppModule module, OkHttpClient client) {
    // Callers that already hold a client can use this static path without a factory instance.
    return Preconditions.checkNotNullFromProvides(module.provideRepositoryTwo(client));
  }

  /**
   * Each call asks the provider for a client and obtains a SkladApi through the module.
   */
  @Override
  public SkladApi get() {
    return provideInstance(module, provider.get());
  }
}
