package orderpayment.impl;

import app.orderpayment.OrderStep2Factory;

/**
 * Moxy's locator finds this by the presenter's class name; OrderStep2Factory gives each presenter
 * a new PaymentViewState.
 */
public class OrderPaymentPresenterImpl$$ViewStateProvider extends OrderStep2Factory {
}
