/*
 * Supplies MainPresenter's view state by returning a new NavigationEventDispatcher each time
 * getViewState is called.
 */
package app.main;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.navigation.events.NavigationEventDispatcher;


public class MainPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NavigationEventDispatcher();
    }
}
