package payperiod.impl;

import app.basket.SubscriptionLoader;
import app.payperiod.PayPeriodPresenter;

/**
 * The period page's presenter as the registry builds it: PayPeriodPresenter's behaviour.
 */
public class PayPeriodPresenterImpl extends PayPeriodPresenter {

    public PayPeriodPresenterImpl(SubscriptionLoader subscriptionLoader) {
        super(subscriptionLoader);
    }
}
