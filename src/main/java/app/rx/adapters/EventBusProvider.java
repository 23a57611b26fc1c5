package app.rx.adapters;

import app.basket.BasketDeliveryInfoService;
import app.basket.BasketSyncManager;
import app.basket.DeliveryCheckInteractor;
import app.basket.DeliveryCheckService;
import app.basket.PreOrderLoader;
import app.basket.StockImageLoader;
import app.basket2.UserPrefs;
import delivery.DeliveryPresenter;

public final class EventBusProvider {
  /**
   * Returns the DeliveryPresenter from createDeliveryPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides. The seven
   * dependencies follow that factory's parameter order, so a new one must be added in both places.
   */
  public static DeliveryPresenter provideEventBus(ProviderModule providerModule, BasketDeliveryInfoService basketDeliveryInfoService, PreOrderLoader preOrderLoader, StockImageLoader stockImageLoader, DeliveryCheckService deliveryCheckService, BasketSyncManager basketSyncManager, DeliveryCheckInteractor deliveryCheckInteractor, UserPrefs userPrefs) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createDeliveryPresenter(basketDeliveryInfoService, preOrderLoader, stockImageLoader, deliveryCheckService, basketSyncManager, deliveryCheckInteractor, userPrefs));
  }
}
