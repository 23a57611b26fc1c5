/*
 * Tells Moxy how to create and attach PayActivity's only presenter. getPresenterFields hands back
 * a single PayPresenterBinding. Its providePresenter asks the activity to build the presenter, and
 * its bind casts the result to PaymentPresenter and stores it in the activity's presenter field.
 */
package com.renrevia.sklad.ui.pay;

import java.util.ArrayList;
import java.util.List;

import app.payment.PaymentPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Supplies one binding, which fills PayActivity's "presenter" field with a PaymentPresenter.
 */
public class PayActivity$$PresentersBinder extends PresenterBinder<PayActivity> {

    @Override
    public List<PresenterField<? super PayActivity>> getPresenterFields() {
        // Each call builds a new list; the capacity of 1 matches the one binding added below.
        List<PresenterField<? super PayActivity>> binders = new ArrayList<>(1);
        binders.add(new PayPresenterBinding());
        return binders;
    }

    public class PayPresenterBinding extends PresenterField<PayActivity> {
        public PayPresenterBinding() {
            // The tag "presenter", a null second argument and PaymentPresenter as the class
            // describe the field. The class given here and the cast in bind name the same type.
            super("presenter", null, PaymentPresenter.class);
        }

        @Override
        public void bind(PayActivity o, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter handed in is not an
            // app.payment.PaymentPresenter.
            o.presenter = (PaymentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PayActivity o) {
            // The presenter instance comes from PayActivity.createPresenter.
            return o.createPresenter();
        }
    }

}
