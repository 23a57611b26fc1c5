package payperiod.impl;

import app.payperiod.PayPeriodPresenter$$ViewStateProvider;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; the period page's provider
 * makes it.
 */
public class PayPeriodPresenterImpl$$ViewStateProvider extends PayPeriodPresenter$$ViewStateProvider {
}
