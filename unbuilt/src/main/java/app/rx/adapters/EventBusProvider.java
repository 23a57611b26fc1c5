package app.rx.adapters;

import app.basket.BasketDeliveryInfoService;
import app.basket.BasketSyncManager;
import app.basket.DeliveryCheckInteractor;
import app.basket.DeliveryCheckService;
import app.basket.PreOrderLoader;
import app.basket.StockImageLoader;
import app.basket2.UserPrefs;
import delivery.DeliveryPresenter;

public final class EventBusProvider implements wm.a_2 {
  /**
   * Returns the DeliveryPresenter from createDeliveryPresenter, passed through fl.b_2.b. The seven
   * dependencies follow that factory's parameter order, so a new one must be added in both places.
   */
  public static DeliveryPresenter provideEventBus(ProviderModule providerModule, BasketDeliveryInfoService basketDeliveryInfoService, PreOrderLoader preOrderLoader, StockImageLoader stockImageLoader, DeliveryCheckService deliveryCheckService, BasketSyncManager basketSyncManager, DeliveryCheckInteractor deliveryCheckInteractor, UserPrefs userPrefs) {
    return fl.b_2.b(providerModule.createDeliveryPresenter(basketDeliveryInfoService, preOrderLoader, stockImageLoader, deliveryCheckService, basketSyncManager, deliveryCheckInteractor, userPrefs));
  }
}
