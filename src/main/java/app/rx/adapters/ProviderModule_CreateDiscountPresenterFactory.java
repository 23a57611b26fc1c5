/*
 * Asks the module's createDiscountPresenter for a ContentRouter, passing the home screen loader,
 * favorites manager and subscription loader in parameter order. A null result throws
 * NullPointerException rather than being returned.
 */
package app.rx.adapters;

import app.basket.FavoritesManager;
import app.basket.HomeScreenLoader;
import app.basket.SubscriptionLoader;
import content.ContentRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateDiscountPresenterFactory {
  public static ContentRouter create(ProviderModule providerModule,
      HomeScreenLoader homeScreenLoader, FavoritesManager favoritesManager,
      SubscriptionLoader subscriptionLoader) {
    return Preconditions.checkNotNullFromProvides(providerModule.createDiscountPresenter(homeScreenLoader, favoritesManager, subscriptionLoader));
  }
}
