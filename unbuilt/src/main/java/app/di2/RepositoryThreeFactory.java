package app.di2;

import api.ApiService;

import io.HttpClient;

public final class RepositoryThreeFactory implements wm.a_2 {
  private final AppModule module;

  private final wm.a_2<HttpClient> provider;

  public RepositoryThreeFactory(AppModule module, wm.a_2<HttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryThreeFactory of(AppModule module, wm.a_2<HttpClient> provider) {
    return new RepositoryThreeFactory(module, provider);
  }

  /**
   * Static path for callers that already hold a client; get() routes through it.
   */
  public static ApiService provideInstance(AppModule module, HttpClient client) {
    return fl.b_2.b(module.provideRepositoryThree(client));
  }

  /**
   * Each call asks the provider for a client and obtains an ApiService through the module.
   */
  @Override
  public ApiService get() {
    return provideInstance(module, provider.get());
  }
}
