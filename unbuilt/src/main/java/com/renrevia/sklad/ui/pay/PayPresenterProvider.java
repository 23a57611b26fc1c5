package com.renrevia.sklad.ui.pay;

import java.util.ArrayList;
import java.util.List;

import app.payment.PaymentPresenter;

import yc.f_2;
import yc.i_2;
import zc.a_2;

/**
 * Supplies one binding, which fills PayActivity's "presenter" field with a PaymentPresenter.
 */
public class PayPresenterProvider extends i_2<PayActivity> {

    @Override
    public List<a_2<PayActivity>> a() {
        List<a_2<PayActivity>> binders = new ArrayList<>(1);
        binders.add(new PayPresenterBinding());
        return binders;
    }

    public class PayPresenterBinding extends a_2<PayActivity> {
        public PayPresenterBinding() {
            super("presenter", null, PaymentPresenter.class);
        }

        @Override
        public void a(PayActivity o, f_2 presenter) {
            o.presenter = (PaymentPresenter) presenter;
        }

        @Override
        public f_2<?> d(PayActivity o) {
            // The presenter instance comes from PayActivity.createPresenter.
            return o.createPresenter();
        }
    }

}
