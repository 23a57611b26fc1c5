/*
 * Each getViewState call gives Moxy a new SubscribeEditPresenterImpl as the MvpViewState for this
 * screen.
 */
package app.subscribe.edit;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import subscribeedit.SubscribeEditPresenterImpl;


public class SubscribeEditPresenterProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SubscribeEditPresenterImpl();
    }
}
