/*
 * Builds a CreativesPresenter, an app.catalog4.CatalogPresenter in practice, via
 * ProviderModule.createCreativesPresenter from a CategoryRepository and an AdsManager; a null
 * result throws NullPointerException.
 */
package app.rx.adapters;

import advertising.CreativesPresenter;
import app.eshop.ads.AdsManager;
import app.repository.CategoryRepository;

public final class ThemeProvider {
  public static CreativesPresenter provideTheme(ProviderModule providerModule, CategoryRepository categoryRepository, AdsManager adsManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createCreativesPresenter(categoryRepository, adsManager));
  }
}
