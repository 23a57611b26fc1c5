/*
 * Builds a CreativePresenter, a CategoriesPresenter in practice, from a CategoryRepository and an
 * AdsManager via ProviderModule.createCreativePresenter, throwing NullPointerException on a null
 * result.
 */
package app.rx.adapters;

import app.ads.CreativePresenter;
import app.eshop.ads.AdsManager;
import app.repository.CategoryRepository;

public final class ResourceProvider {
  public static CreativePresenter provideResource(ProviderModule providerModule, CategoryRepository categoryRepository, AdsManager adsManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createCreativePresenter(categoryRepository, adsManager));
  }
}
