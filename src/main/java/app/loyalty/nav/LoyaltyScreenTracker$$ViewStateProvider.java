/*
 * Gives Moxy the view state of LoyaltyScreenTracker: each getViewState() call builds a new
 * ProgramViewDispatcher, never reusing an earlier one.
 */
package app.loyalty.nav;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.presenter2.ProgramViewDispatcher;


public class LoyaltyScreenTracker$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProgramViewDispatcher();
    }
}
