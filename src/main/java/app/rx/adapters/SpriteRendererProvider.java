package app.rx.adapters;

import app.basket.FavoritesManager;
import app.basket.ProductFilterLoader;
import app.basket.SubscriptionLoader;
import app.catalog3.CatalogPresenter;
import app.eshop.ads.AdsManager;

public final class SpriteRendererProvider {
  /**
   * Builds a CatalogPresenter through createCatalogPresenter and passes it through dagger.internal.Preconditions.checkNotNullFromProvides. It
   * must stay in this package, since that factory is package-private.
   */
  public static CatalogPresenter provideSpriteRenderer(ProviderModule providerModule, ProductFilterLoader productFilterLoader, FavoritesManager favoritesManager, SubscriptionLoader subscriptionLoader, AdsManager adsManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createCatalogPresenter(productFilterLoader, favoritesManager, subscriptionLoader, adsManager));
  }
}
