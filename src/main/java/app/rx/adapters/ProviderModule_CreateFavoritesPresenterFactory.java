/*
 * Returns, as a CatalogPresenter, what the module's createFavoritesPresenter builds from the
 * favorites manager and subscription loader. A null result throws NullPointerException.
 */
package app.rx.adapters;

import app.basket.FavoritesManager;
import app.basket.SubscriptionLoader;
import app.catalog.CatalogPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateFavoritesPresenterFactory {
  public static CatalogPresenter create(ProviderModule providerModule, FavoritesManager favoritesManager,
      SubscriptionLoader subscriptionLoader) {
    return Preconditions.checkNotNullFromProvides(providerModule.createFavoritesPresenter(favoritesManager, subscriptionLoader));
  }
}
