package app.rx.adapters;

import app.basket.BasketSyncManager;
import app.basket.FavoritesManager;
import app.basket.HomeContentLoader;
import app.basket.NotificationRepository;
import app.basket.ProductDetailsInteractor;
import app.basket.SubscriptionLoader;
import app.di.factory2.AdvertRepository;
import app.home.HomePresenter;

public final class TransitionProvider {
  /**
   * Returns the MainPresenter built by createHomePresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides. The seven
   * dependencies follow the factory's order, so a parameter change there must be mirrored here.
   */
  public static HomePresenter provideTransition(ProviderModule providerModule, ProductDetailsInteractor productDetailsInteractor, HomeContentLoader homeContentLoader, FavoritesManager favoritesManager, SubscriptionLoader subscriptionLoader, BasketSyncManager basketSyncManager, NotificationRepository notificationRepository, AdvertRepository advertRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createHomePresenter(productDetailsInteractor, homeContentLoader, favoritesManager, subscriptionLoader, basketSyncManager, notificationRepository, advertRepository));
  }
}
