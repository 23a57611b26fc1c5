/*
 * Injection provider for OrderRepository. Each get call pulls a SkladApi and a TrackingManager
 * from their providers and builds a new repository, caching nothing. storeProvider supplies the
 * TrackingManager. create and newInstance are static shortcuts to the two constructors.
 */
package app.repository;

import app.api2.SkladApi;
import javax.inject.Provider;
import app.eshop.ads.TrackingManager;

public final class OrderRepositoryFactory implements Provider<OrderRepository> {
  private final Provider<SkladApi> apiProvider;

  private final Provider<TrackingManager> storeProvider;

  public OrderRepositoryFactory(Provider<SkladApi> apiProvider,
      Provider<TrackingManager> storeProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public OrderRepository get() {
    return newInstance(apiProvider.get(), storeProvider.get());
  }

  public static OrderRepositoryFactory create(Provider<SkladApi> apiProvider,
      Provider<TrackingManager> storeProvider) {
    return new OrderRepositoryFactory(apiProvider, storeProvider);
  }

  public static OrderRepository newInstance(SkladApi api, TrackingManager trackingManager) {
    return new OrderRepository(api, trackingManager);
  }
}
