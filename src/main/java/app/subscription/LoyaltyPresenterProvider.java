/*
 * Moxy ViewStateProvider that builds a new MainPresenter on each getViewState call and returns it
 * as the view state.
 */
package app.subscription;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import main.MainPresenter;


public class LoyaltyPresenterProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainPresenter();
    }
}
