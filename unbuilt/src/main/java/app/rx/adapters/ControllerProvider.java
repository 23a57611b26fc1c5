package app.rx.adapters;

import app.basket.BasketSyncManager;
import app.basket.FavoritesManager;
import app.basket.ProductDetailsInteractor;
import app.basket.ProductFilterLoader;
import app.basket.SubscriptionLoader;
import app.basket.view.BasketPresenter;
import app.repository.BasketRepository;

public final class ControllerProvider implements wm.a_2 {
  /**
   * Returns the BasketPresenter from createBasketPresenter, passed through fl.b_2.b. The six
   * dependencies follow the factory's parameter order and must change together with it.
   */
  public static BasketPresenter provideController(ProviderModule providerModule, BasketRepository basketRepository, BasketSyncManager basketSyncManager, SubscriptionLoader subscriptionLoader, FavoritesManager favoritesManager, ProductFilterLoader productFilterLoader, ProductDetailsInteractor productDetailsInteractor) {
    return fl.b_2.b(providerModule.createBasketPresenter(basketRepository, basketSyncManager, subscriptionLoader, favoritesManager, productFilterLoader, productDetailsInteractor));
  }
}
