/*
 * Supplies Moxy with a new OrdersViewBroadcaster on every getViewState call.
 */
package app.presenters;

import app.orders.presenter.OrdersViewBroadcaster;

import moxy.viewstate.MvpViewState;
import moxy.MvpView;
import moxy.ViewStateProvider;


public class OrderScreenModule extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrdersViewBroadcaster();
    }

}
