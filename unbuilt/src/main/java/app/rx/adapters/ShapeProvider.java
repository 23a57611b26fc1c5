package app.rx.adapters;

import app.basket.SearchInteractor;
import app.searchresults.SearchResultsPresenter;

public final class ShapeProvider implements wm.a_2 {
  /**
   * Despite the class name, returns the SearchResultsPresenter from createSearchResultsPresenter,
   * passed through fl.b_2.b.
   */
  public static SearchResultsPresenter provideShape(ProviderModule providerModule, SearchInteractor searchInteractor) {
    return fl.b_2.b(providerModule.createSearchResultsPresenter(searchInteractor));
  }
}
