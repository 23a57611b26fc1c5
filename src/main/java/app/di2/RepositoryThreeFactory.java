/*
 * Supplies ApiService. get() takes an OkHttpClient from the provider and passes it to
 * AppModule.provideRepositoryThree through provideInstance, which rejects a null result.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.ApiService;

import okhttp3.OkHttpClient;

public final class RepositoryThreeFactory implements Provider {
  private final AppModule module;

  private final Provider<OkHttpClient> provider;

  public RepositoryThreeFactory(AppModule module, Provider<OkHttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryThreeFactory of(AppModule module, Provider<OkHttpClient> provider) {
    return new RepositoryThreeFactory(module, provider);
  }

  public static ApiService provideInstance(AppModule module, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(module.provideRepositoryThree(client));
  }

  @Override
  public ApiService get() {
    // The client provider is asked on every call, and ApiFactory.createGeneralApi builds the
    // service from that client.
    return provideInstance(module, provider.get());
  }
}
