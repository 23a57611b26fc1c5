package app.di.factory2;

import app.api2.ServerApi;

import wm.a_2;

public final class SessionFactory implements a_2<AdvertRepository> {
  private final a_2<ServerApi> sourceProvider;

  public SessionFactory(a_2<ServerApi> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SessionFactory create(a_2<ServerApi> sourceProvider) {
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
