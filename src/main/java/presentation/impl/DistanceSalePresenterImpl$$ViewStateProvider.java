/*
 * Each call returns a new DistanceSaleViewState, so presenter instances never share recorded
 * commands or attached views.
 */
package presentation.impl;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import presentation.DistanceSaleViewState;

/** Moxy finds DistanceSalePresenterImpl's view state under this name. */
public class DistanceSalePresenterImpl$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DistanceSaleViewState();
    }
}
