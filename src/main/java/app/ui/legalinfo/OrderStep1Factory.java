/*
 * Hands Moxy a fresh FaqViewState each time a view state is requested for this screen.
 */
package app.ui.legalinfo;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import faq2.FaqViewState;


public class OrderStep1Factory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FaqViewState();
    }
}
