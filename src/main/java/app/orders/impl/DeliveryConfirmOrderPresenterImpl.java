package app.orders.impl;

import app.basket.PreOrderService;
import app.order.OrderPresenter;

/**
 * The name ProviderModule creates the delivery confirmation's presenter under: app.order.OrderPresenter.
 */
public class DeliveryConfirmOrderPresenterImpl extends OrderPresenter {

    public DeliveryConfirmOrderPresenterImpl(PreOrderService interactor) {
        super(interactor);
    }
}
