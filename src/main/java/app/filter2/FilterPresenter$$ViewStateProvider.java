/*
 * Gives Moxy a new FilterViewDispatcher each time it asks for this presenter's view state; nothing
 * is cached between calls.
 */
package app.filter2;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import filter.FilterViewDispatcher;


public class FilterPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FilterViewDispatcher();
    }
}
