/*
 * Gives Moxy a new FaqViewDispatcher as the view state on every getViewState call.
 */
package app.loyalty;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.faq.FaqViewDispatcher;


public class InfoLoyaltyProgramMoreFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FaqViewDispatcher();
    }
}
