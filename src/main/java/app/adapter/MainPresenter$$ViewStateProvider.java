/*
 * Supplies the Moxy view state for this presenter, returning a new HomeViewState on each
 * getViewState call.
 */
package app.adapter;

import app.home.HomeViewState;
import moxy.MvpView;
import moxy.ViewStateProvider;

import moxy.viewstate.MvpViewState;

public class MainPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new HomeViewState();
    }
}
