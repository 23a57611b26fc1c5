/*
 * Moxy binder for DeliveryConfirmOrderFragment, with one presenter field, tagged "presenter", of
 * type DeliveryConfirmOrderPresenter. The fragment's createPresenter supplies the presenter when
 * Moxy holds none under that tag, and bind writes it into the fragment's presenter field.
 */
package com.renrevia.sklad.ui.basket.order.delivery.delivery_confirm_order;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import app.orders.DeliveryConfirmOrderPresenter;

public class DeliveryConfirmOrderFragment$$PresentersBinder extends PresenterBinder<DeliveryConfirmOrderFragment> {

    @Override
    public List<PresenterField<? super DeliveryConfirmOrderFragment>> getPresenterFields() {
        List<PresenterField<? super DeliveryConfirmOrderFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new DeliveryConfirmOrderPresenterBinding());
        return presenterBinders;
    }

    public class DeliveryConfirmOrderPresenterBinding extends PresenterField<DeliveryConfirmOrderFragment> {

        public DeliveryConfirmOrderPresenterBinding() {
            super("presenter", null, DeliveryConfirmOrderPresenter.class);
        }

        @Override
        public void bind(DeliveryConfirmOrderFragment target, MvpPresenter presenter) {
            // The field takes a DeliveryConfirmOrderPresenter, so a presenter of another type
            // stored under the same tag makes this cast throw a ClassCastException.
            target.presenter = (DeliveryConfirmOrderPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DeliveryConfirmOrderFragment target) {
            return target.createPresenter();
        }
    }
}
