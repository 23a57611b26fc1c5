package app.rx.adapters;

import app.basket.SearchInteractor;
import app.searchresults.SearchResultsPresenter;

public final class ShapeProvider implements javax.inject.Provider {
  /**
   * Despite the class name, returns the SearchResultsPresenter from createSearchResultsPresenter,
   * passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static SearchResultsPresenter provideShape(ProviderModule providerModule, SearchInteractor searchInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createSearchResultsPresenter(searchInteractor));
  }
}
