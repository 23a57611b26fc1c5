package app.order;

import mvp.a_2;

import app.orders.OrderViewBroadcaster;

import mvp.BaseView;
import mvp.PresenterFactory;

public class OrderPresenterModule extends PresenterFactory {
    @Override  // mvp.PresenterFactory
    public a_2<? extends BaseView> providePresenter() {
        // Returns a new OrderViewBroadcaster on every call.
        return new OrderViewBroadcaster();
    }
}
