package app.orders.presenter.impl;

import app.presenters.OrderScreenModule;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; the view state itself
 * (OrdersViewBroadcaster) comes from OrderScreenModule.
 */
public class OrdersPresenterImpl$$ViewStateProvider extends OrderScreenModule {
}
