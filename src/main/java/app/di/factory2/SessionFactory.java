package app.di.factory2;

import app.api2.ServerApi;

import javax.inject.Provider;

public final class SessionFactory implements Provider<AdvertRepository> {
  private final Provider<ServerApi> sourceProvider;

  public SessionFactory(Provider<ServerApi> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SessionFactory create(Provider<ServerApi> sourceProvider) {
    return new SessionFactory(sourceProvider);
  }

  public static AdvertRepository newInstance(ServerApi source) {
    return new AdvertRepository(source);
  }

  @Override
  public AdvertRepository get() {
    return newInstance(sourceProvider.get());
  }
}
