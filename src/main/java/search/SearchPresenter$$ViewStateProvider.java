/*
 * Supplies Moxy with the view state for SearchPresenter: getViewState builds a fresh
 * SearchViewState on every call, never a shared one.
 */
package search;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import searchmvp.SearchViewState;

/**
 * Each createPresenter call returns a new SearchViewState.
 */
public class SearchPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchViewState();
    }
}
