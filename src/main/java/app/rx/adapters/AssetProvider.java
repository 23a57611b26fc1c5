/*
 * Yields the search presenter typed as app.search2.SearchPresenter. The factory it calls builds an
 * app.search.SearchPresenter from a GroupProductInteractor and an AdsManager, and a null result
 * throws NullPointerException.
 */
package app.rx.adapters;

import app.basket.GroupProductInteractor;
import app.eshop.ads.AdsManager;
import app.search2.SearchPresenter;

public final class AssetProvider {
  /**
   * Returns the SearchPresenter from createSearchPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static SearchPresenter provideAsset(ProviderModule providerModule, GroupProductInteractor groupProductInteractor, AdsManager adsManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createSearchPresenter(groupProductInteractor, adsManager));
  }
}
