/*
 * Supplies Moxy with an OrderViewBroadcaster as the view state, creating a new one on each
 * getViewState call.
 */
package app.order;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.orders.OrderViewBroadcaster;


public class OrderPresenterModule extends ViewStateProvider {
    @Override  // ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderViewBroadcaster();
    }
}
