/*
 * Plugs into Moxy's ViewStateProvider so the framework can obtain a view state by calling
 * getViewState.
 */
package ui.notification.presenter;

import favorite.FavoriteContractPresenter;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;


/**
 * create() returns a FavoriteContractPresenter as the view state.
 */
public class ProductDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call builds a new instance, so callers never share view state.
        return new FavoriteContractPresenter();
    }
}
