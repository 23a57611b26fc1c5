package app.basket3;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.basket.view.BasketViewState;


/**
 * Every call to getViewState() returns a new BasketViewState.
 */
public class BasketPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BasketViewState();
    }
}
