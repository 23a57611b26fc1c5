package app.rx.adapters;

import app.ads.CreativePresenter;
import app.eshop.ads.AdsManager;
import app.repository.CategoryRepository;

public final class ResourceProvider implements wm.a_2 {
  /**
   * Yields the singular CreativePresenter. ThemeProvider takes identical arguments for
   * CreativesPresenter.
   */
  public static CreativePresenter provideResource(ProviderModule providerModule, CategoryRepository categoryRepository, AdsManager adsManager) {
    return fl.b_2.b(providerModule.createCreativePresenter(categoryRepository, adsManager));
  }
}
