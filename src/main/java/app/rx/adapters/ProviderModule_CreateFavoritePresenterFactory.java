/*
 * Returns the FavoritePresenter that the module builds from favoritesManager. Dagger's check
 * throws NullPointerException if the module yields null.
 */
package app.rx.adapters;

import app.basket.FavoritesManager;
import favorite.FavoritePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateFavoritePresenterFactory {
  public static FavoritePresenter create(ProviderModule providerModule, FavoritesManager favoritesManager) {
    return Preconditions.checkNotNullFromProvides(providerModule.createFavoritePresenter(favoritesManager));
  }
}
