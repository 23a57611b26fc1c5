package app.di2;

import app.api2.MainApi;

import io.HttpClient;

public final class RepositoryTwoFactory implements wm.a_2 {
  private final AppModule module;

  private final wm.a_2<HttpClient> provider;

  public RepositoryTwoFactory(AppModule module, wm.a_2<HttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryTwoFactory of(AppModule module, wm.a_2<HttpClient> provider) {
    return new RepositoryTwoFactory(module, provider);
  }

  /**
   * Static path for callers that already hold a client; get() routes through it.
   */
  public static MainApi provideInstance(AppModule module, HttpClient client) {
    return fl.b_2.b(module.provideRepositoryTwo(client));
  }

  /**
   * Each call asks the provider for a client and obtains a MainApi through the module.
   */
  @Override
  public MainApi get() {
    return provideInstance(module, provider.get());
  }
}
