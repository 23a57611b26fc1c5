/*
 * Supplies MarketingApi. get() takes an OkHttpClient from the provider and passes it to
 * AppModule.provideRepositoryOne through provideInstance, which rejects a null result.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.api2.MarketingApi;

import okhttp3.OkHttpClient;

public final class RepositoryOneFactory implements Provider {
  private final AppModule module;

  private final Provider<OkHttpClient> provider;

  public RepositoryOneFactory(AppModule module, Provider<OkHttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryOneFactory of(AppModule module, Provider<OkHttpClient> provider) {
    return new RepositoryOneFactory(module, provider);
  }

  public static MarketingApi provideInstance(AppModule module, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(module.provideRepositoryOne(client));
  }

  @Override
  public MarketingApi get() {
    // The client provider is asked on every call, and the module asks ApiFactory to create the API
    // from that client.
    return provideInstance(module, provider.get());
  }
}
