package app.presenters;

import app.orders.presenter.OrdersViewBroadcaster;

import mvp.MvpPresenter;

import mvpbase.BaseView;
import mvpbase.PresenterFactory;

/**
 * Each call builds a new OrdersViewBroadcaster; nothing is cached here.
 */
public class OrderScreenModule extends PresenterFactory {

    @Override
    public MvpPresenter<? extends BaseView> createPresenter() {
        return new OrdersViewBroadcaster();
    }

}
