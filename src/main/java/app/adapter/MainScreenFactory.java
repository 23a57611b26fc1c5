package app.adapter;

import app.home.HomeViewState;
import app.presentation.BaseView;
import app.presentation.PresenterFactory;

import moxy.viewstate.MvpViewState;

/**
 * Supplies a new HomeViewState as the view state on each call.
 */
public class MainScreenFactory extends PresenterFactory {
    @Override
    public MvpViewState<? extends BaseView> getViewState() {
        return new HomeViewState();
    }
}
