package app.orders.impl;

import app.order.OrderPresenterModule;

/**
 * Moxy glue: the view state of DeliveryConfirmOrderPresenterImpl, OrderPresenterModule's OrderViewBroadcaster.
 */
public class DeliveryConfirmOrderPresenterImpl$$ViewStateProvider extends OrderPresenterModule {
}
