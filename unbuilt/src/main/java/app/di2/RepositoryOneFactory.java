package app.di2;

import app.api2.MarketingApi;

import io.HttpClient;

public final class RepositoryOneFactory implements wm.a_2 {
  private final AppModule module;

  private final wm.a_2<HttpClient> provider;

  public RepositoryOneFactory(AppModule module, wm.a_2<HttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryOneFactory of(AppModule module, wm.a_2<HttpClient> provider) {
    return new RepositoryOneFactory(module, provider);
  }

  /**
   * Static path for callers that already hold a client; get() routes through it.
   */
  public static MarketingApi provideInstance(AppModule module, HttpClient client) {
    return fl.b_2.b(module.provideRepositoryOne(client));
  }

  /**
   * Each call asks the provider for a client and obtains a MarketingApi through the module.
   */
  @Override
  public MarketingApi get() {
    return provideInstance(module, provider.get());
  }
}
