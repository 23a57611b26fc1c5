package app.rx.adapters;

import app.basket.BasketSyncManager;
import app.basket.FavoritesManager;
import app.basket.ProductDetailsInteractor;
import app.basket.ProductFilterLoader;
import app.basket.SubscriptionLoader;
import app.basket.view.BasketPresenter;
import app.repository.BasketRepository;

public final class ControllerProvider {
  /**
   * Returns the BasketPresenter from createBasketPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides. The six
   * dependencies follow the factory's parameter order and must change together with it.
   */
  public static BasketPresenter provideController(ProviderModule providerModule, BasketRepository basketRepository, BasketSyncManager basketSyncManager, SubscriptionLoader subscriptionLoader, FavoritesManager favoritesManager, ProductFilterLoader productFilterLoader, ProductDetailsInteractor productDetailsInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createBasketPresenter(basketRepository, basketSyncManager, subscriptionLoader, favoritesManager, productFilterLoader, productDetailsInteractor));
  }
}
