/*
 * Builds the ProductPresenter from five dependencies by forwarding them unchanged to the module's
 * createProductPresenter, with a Dagger null check on the result.
 */
package app.rx.adapters;

import app.basket.BasketSyncManager;
import app.basket.FavoritesManager;
import app.basket.ProductDetailsInteractor;
import app.basket.SubscriptionLoader;
import app.basket2.UserPrefs;
import javax.inject.Provider;
import productview.ProductPresenter;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateProductPresenterFactory {
  public static ProductPresenter create(ProviderModule providerModule,
      ProductDetailsInteractor productDetailsInteractor, FavoritesManager favoritesManager,
      SubscriptionLoader subscriptionLoader, BasketSyncManager basketSyncManager,
      UserPrefs userPrefs) {
    // The arguments go in the same order as this method's parameters. The check throws
    // NullPointerException instead of returning a null presenter.
    return Preconditions.checkNotNullFromProvides(providerModule.createProductPresenter(productDetailsInteractor, favoritesManager, subscriptionLoader, basketSyncManager, userPrefs));
  }
}
