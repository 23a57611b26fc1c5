/*
 * Single static entry point for the order presenter. It hands five repositories and managers to
 * ProviderModule.createOrderPresenter, which constructs an OrderCompletePresenter, and turns a
 * null result into a NullPointerException.
 */
package app.rx.adapters;

import app.basket.BasketReplacementManager;
import app.basket.BasketSyncManager;
import order.view.BaseOrderPresenter;
import app.repository.BasketRepository;
import app.repository.FcmTokenSyncer;
import app.repository.OrderRepository;

public final class ListenerProvider {
  /**
   * Returns the BaseOrderPresenter from createOrderPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides. The five
   * dependencies are forwarded in the factory's order.
   */
  public static BaseOrderPresenter provideListener(ProviderModule providerModule, OrderRepository orderRepository, BasketRepository basketRepository, FcmTokenSyncer fcmTokenSyncer, BasketSyncManager basketSyncManager, BasketReplacementManager basketReplacementManager) {
    // createOrderPresenter is package-private, so this call compiles only because both classes sit
    // in app.rx.adapters; moving this class to another package breaks it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createOrderPresenter(orderRepository, basketRepository, fcmTokenSyncer, basketSyncManager, basketReplacementManager));
  }
}
