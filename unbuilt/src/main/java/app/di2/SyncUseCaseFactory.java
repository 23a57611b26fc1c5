package app.di2;

import app.basket.BasketReplacementManager;
import app.basket.SubscriptionLoader;

import app.basket2.OrderStatusPoller;

public final class SyncUseCaseFactory implements wm.a_2 {
  private final AppModule module;

  private final wm.a_2<BasketReplacementManager> firstProvider;

  private final wm.a_2<SubscriptionLoader> secondProvider;

  /**
   * Providers are stored in the order of provideSyncUseCase's parameters, and each has its own
   * type.
   */
  public SyncUseCaseFactory(AppModule module, wm.a_2<BasketReplacementManager> firstProvider,
      wm.a_2<SubscriptionLoader> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SyncUseCaseFactory of(AppModule module, wm.a_2<BasketReplacementManager> firstProvider,
      wm.a_2<SubscriptionLoader> secondProvider) {
    return new SyncUseCaseFactory(module, firstProvider, secondProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; the arguments pass through in
   * this order.
   */
  public static OrderStatusPoller provideInstance(AppModule module, BasketReplacementManager coordinator,
      SubscriptionLoader fcmTokenUseCase) {
    return fl.b_2.b(module.provideSyncUseCase(coordinator, fcmTokenUseCase));
  }

  /**
   * Each call fetches the manager and loader again and yields a new OrderStatusPollerImpl.
   */
  @Override
  public OrderStatusPoller get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }
}
