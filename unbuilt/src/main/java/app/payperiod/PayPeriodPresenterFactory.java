package app.payperiod;

import mvp.a_2;

import app.period.PeriodViewBroadcaster;

import yc.h_2;
import yc.l_2;

/**
 * Each call to a() returns a new PeriodViewBroadcaster.
 */
public class PayPeriodPresenterFactory extends l_2 {
    @Override
    public a_2<? extends h_2> a() {
        return new PeriodViewBroadcaster();
    }
}
