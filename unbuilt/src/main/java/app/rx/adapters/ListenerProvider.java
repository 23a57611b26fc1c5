package app.rx.adapters;

import app.basket.BasketReplacementManager;
import app.basket.BasketSyncManager;
import order.view.BaseOrderPresenter;
import app.repository.BasketRepository;
import app.repository.FcmTokenSyncer;
import app.repository.OrderRepository;

public final class ListenerProvider implements wm.a_2 {
  /**
   * Returns the BaseOrderPresenter from createOrderPresenter, passed through fl.b_2.b. The five
   * dependencies are forwarded in the factory's order.
   */
  public static BaseOrderPresenter provideListener(ProviderModule providerModule, OrderRepository orderRepository, BasketRepository basketRepository, FcmTokenSyncer fcmTokenSyncer, BasketSyncManager basketSyncManager, BasketReplacementManager basketReplacementManager) {
    return fl.b_2.b(providerModule.createOrderPresenter(orderRepository, basketRepository, fcmTokenSyncer, basketSyncManager, basketReplacementManager));
  }
}
