package app.presenters;

import app.orders.presenter.OrdersViewBroadcaster;

import moxy.MvpPresenter;
import moxy.MvpView;
import moxy.ViewStateProvider;


/**
 * Each call builds a new OrdersViewBroadcaster; nothing is cached here.
 */
public class OrderScreenModule extends ViewStateProvider {

    @Override
    public MvpPresenter<? extends MvpView> createPresenter() {
        return new OrdersViewBroadcaster();
    }

}
