package app.rx.adapters;

import app.basket.GroupProductInteractor;
import app.eshop.ads.AdsManager;
import app.search2.SearchPresenter;

public final class AssetProvider implements wm.a_2 {
  /**
   * Returns the SearchPresenter from createSearchPresenter, passed through fl.b_2.b.
   */
  public static SearchPresenter provideAsset(ProviderModule providerModule, GroupProductInteractor groupProductInteractor, AdsManager adsManager) {
    return fl.b_2.b(providerModule.createSearchPresenter(groupProductInteractor, adsManager));
  }
}
