/*
 * Supplies a BasketReplacementManager from seven injected providers. get() calls each provider
 * once, in field order, and passes the results to provideInstance. That method forwards them to
 * AppModule.provideCoordinator and rejects a null result. The whole factory relies on positions:
 * the nth provider must yield the type of the nth provideCoordinator parameter.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.basket.BasketReplacementManager;
import app.basket.BasketSyncManager;

import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.FcmTokenSyncer;
import app.repository.OrderRepository;
import app.repository.PharmacyRepository;
import app.repository.ProductRepository;

public final class CoordinatorFactory implements Provider {
  private final AppModule module;

  /**
   * Providers first through seventh match provideCoordinator's parameters in order: cart, city,
   * products, orders, fcm, sync, pharmacies.
   */
  private final Provider<BasketRepository> firstProvider;

  private final Provider<CityRepository> secondProvider;

  private final Provider<ProductRepository> thirdProvider;

  private final Provider<OrderRepository> fourthProvider;

  private final Provider<FcmTokenSyncer> fifthProvider;

  private final Provider<BasketSyncManager> sixthProvider;

  private final Provider<PharmacyRepository> seventhProvider;

  /**
   * The constructor only stores the providers and calls none of them, so dependencies are resolved
   * lazily on each get().
   */
  public CoordinatorFactory(AppModule module, Provider<BasketRepository> firstProvider,
      Provider<CityRepository> secondProvider, Provider<ProductRepository> thirdProvider,
      Provider<OrderRepository> fourthProvider, Provider<FcmTokenSyncer> fifthProvider,
      Provider<BasketSyncManager> sixthProvider, Provider<PharmacyRepository> seventhProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  public static CoordinatorFactory of(AppModule module, Provider<BasketRepository> firstProvider,
      Provider<CityRepository> secondProvider, Provider<ProductRepository> thirdProvider,
      Provider<OrderRepository> fourthProvider, Provider<FcmTokenSyncer> fifthProvider,
      Provider<BasketSyncManager> sixthProvider, Provider<PharmacyRepository> seventhProvider) {
    return new CoordinatorFactory(module, firstProvider, secondProvider, thirdProvider,
        fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }

  public static BasketReplacementManager provideInstance(AppModule module, BasketRepository cart,
      CityRepository city, ProductRepository products, OrderRepository orders, FcmTokenSyncer fcm,
      BasketSyncManager sync, PharmacyRepository pharmacies) {
    // Checks only the manager returned by the module; the seven arguments are passed on unchecked.
    return Preconditions.checkNotNullFromProvides(module.provideCoordinator(cart, city, products, orders, fcm, sync, pharmacies));
  }

  @Override
  public BasketReplacementManager get() {
    // Every call pulls all seven dependencies again and goes back through the module, so nothing
    // is shared between calls.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }
}
