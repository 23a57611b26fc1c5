package app.di2;

import io.HttpClient;

public final class SessionStoreFactory implements wm.a_2 {
  private final AppModule module;

  public SessionStoreFactory(AppModule module) {
    this.module = module;
  }

  public static SessionStoreFactory of(AppModule module) {
    return new SessionStoreFactory(module);
  }

  /**
   * Static path with no dependencies; get() routes through it.
   */
  public static HttpClient provideInstance(AppModule module) {
    return fl.b_2.b(module.provideSessionStore());
  }

  /**
   * Each call runs createOkHttpClient again through the module.
   */
  @Override
  public HttpClient get() {
    return provideInstance(module);
  }
}
