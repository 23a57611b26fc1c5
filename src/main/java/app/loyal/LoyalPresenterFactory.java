/*
 * Gives Moxy a new LoyalCardViewState on every getViewState call, with nothing cached between
 * calls.
 */
package app.loyal;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import loyalty2.LoyalCardViewState;


public class LoyalPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoyalCardViewState();
    }
}
