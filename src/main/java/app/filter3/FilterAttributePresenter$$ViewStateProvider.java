/*
 * Gives Moxy the view state of FilterAttributePresenter: each getViewState() call returns a new
 * FilterViewImpl, so no instance is shared.
 */
package app.filter3;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.filter4.FilterViewImpl;


public class FilterAttributePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FilterViewImpl();
    }
}
