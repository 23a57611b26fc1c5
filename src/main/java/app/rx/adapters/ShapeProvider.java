package app.rx.adapters;

import app.basket.SearchInteractor;
import search.SearchPresenter;

public final class ShapeProvider {
  /**
   * Despite the class name, returns the SearchResultsPresenter from createSearchResultsPresenter,
   * passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static SearchPresenter provideShape(ProviderModule providerModule, SearchInteractor searchInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createSearchResultsPresenter(searchInteractor));
  }
}
