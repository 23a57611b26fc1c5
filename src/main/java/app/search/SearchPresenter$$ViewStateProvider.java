/*
 * Tells Moxy which view state the search presenter uses: a SearchViewDispatcher, returned as
 * Moxy's MvpViewState.
 */
package app.search;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.search2.SearchViewDispatcher;


public class SearchPresenter$$ViewStateProvider extends ViewStateProvider {

    /**
     * Returns a new SearchViewDispatcher on every call.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchViewDispatcher();
    }
}
