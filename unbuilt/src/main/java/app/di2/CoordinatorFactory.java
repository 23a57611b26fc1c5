package app.di2;

import app.basket.BasketReplacementManager;
import app.basket.BasketSyncManager;

import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.FcmTokenSyncer;
import app.repository.OrderRepository;
import app.repository.PharmacyRepository;
import app.repository.ProductRepository;

public final class CoordinatorFactory implements wm.a_2 {
  private final AppModule module;

  private final wm.a_2<BasketRepository> firstProvider;

  private final wm.a_2<CityRepository> secondProvider;

  private final wm.a_2<ProductRepository> thirdProvider;

  private final wm.a_2<OrderRepository> fourthProvider;

  private final wm.a_2<FcmTokenSyncer> fifthProvider;

  private final wm.a_2<BasketSyncManager> sixthProvider;

  private final wm.a_2<PharmacyRepository> seventhProvider;

  /**
   * Providers are stored in the same order as provideCoordinator's parameters. Each has a distinct
   * type, so swapping two of them fails to compile.
   */
  public CoordinatorFactory(AppModule module, wm.a_2<BasketRepository> firstProvider,
      wm.a_2<CityRepository> secondProvider, wm.a_2<ProductRepository> thirdProvider,
      wm.a_2<OrderRepository> fourthProvider, wm.a_2<FcmTokenSyncer> fifthProvider,
      wm.a_2<BasketSyncManager> sixthProvider, wm.a_2<PharmacyRepository> seventhProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  public static CoordinatorFactory of(AppModule module, wm.a_2<BasketRepository> firstProvider,
      wm.a_2<CityRepository> secondProvider, wm.a_2<ProductRepository> thirdProvider,
      wm.a_2<OrderRepository> fourthProvider, wm.a_2<FcmTokenSyncer> fifthProvider,
      wm.a_2<BasketSyncManager> sixthProvider, wm.a_2<PharmacyRepository> seventhProvider) {
    return new CoordinatorFactory(module, firstProvider, secondProvider, thirdProvider,
        fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }

  /**
   * Static entry for callers that already hold every dependency; the arguments pass through
   * unchanged and in the same order.
   */
  public static BasketReplacementManager provideInstance(AppModule module, BasketRepository cart,
      CityRepository city, ProductRepository products, OrderRepository orders, FcmTokenSyncer fcm,
      BasketSyncManager sync, PharmacyRepository pharmacies) {
    return fl.b_2.b(module.provideCoordinator(cart, city, products, orders, fcm, sync, pharmacies));
  }

  /**
   * Every call fetches all seven dependencies again and yields a new BasketReplacementManager,
   * because provideCoordinator calls new each time.
   */
  @Override
  public BasketReplacementManager get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }
}
