/*
 * Supplies an OrderStatusPoller. get() pulls a BasketReplacementManager from firstProvider and a
 * SubscriptionLoader from secondProvider. It passes both to provideInstance, which calls
 * AppModule.provideSyncUseCase and rejects a null result.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.basket.BasketReplacementManager;
import app.basket.SubscriptionLoader;

import app.basket2.OrderStatusPoller;

public final class SyncUseCaseFactory implements Provider {
  private final AppModule module;

  private final Provider<BasketReplacementManager> firstProvider;

  private final Provider<SubscriptionLoader> secondProvider;

  public SyncUseCaseFactory(AppModule module, Provider<BasketReplacementManager> firstProvider,
      Provider<SubscriptionLoader> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SyncUseCaseFactory of(AppModule module, Provider<BasketReplacementManager> firstProvider,
      Provider<SubscriptionLoader> secondProvider) {
    return new SyncUseCaseFactory(module, firstProvider, secondProvider);
  }

  public static OrderStatusPoller provideInstance(AppModule module, BasketReplacementManager coordinator,
      SubscriptionLoader fcmTokenUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideSyncUseCase(coordinator, fcmTokenUseCase));
  }

  @Override
  public OrderStatusPoller get() {
    // Each call resolves both providers in order and builds a new OrderStatusPollerImpl. If
    // firstProvider is a CoordinatorFactory, that also rebuilds the BasketReplacementManager with
    // its seven dependencies.
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }
}
