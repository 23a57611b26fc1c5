/*
 * Moxy binder for checkout's step one screen, whose one presenter field, tagged "presenter", holds
 * a DeliveryPresenter. When Moxy has none under that tag, providePresenter takes the one from the
 * fragment's createPresenter. bind then stores it in the fragment's presenter field.
 */
package com.renrevia.sklad.ui.basket.order.first_step;

import java.util.ArrayList;
import java.util.List;

import delivery.DeliveryPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CreateOrderStepOneFragment$$PresentersBinder extends PresenterBinder<CreateOrderStepOneFragment> {

    @Override
    public List<PresenterField<? super CreateOrderStepOneFragment>> getPresenterFields() {
        List<PresenterField<? super CreateOrderStepOneFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new CreateOrderStepOnePresenterBinding());
        return presenterBinders;
    }

    public class CreateOrderStepOnePresenterBinding extends PresenterField<CreateOrderStepOneFragment> {

        public CreateOrderStepOnePresenterBinding() {
            super("presenter", null, DeliveryPresenter.class);
        }

        @Override
        public void bind(CreateOrderStepOneFragment target, MvpPresenter presenter) {
            // A presenter of any other type under this tag makes the cast throw a
            // ClassCastException.
            target.presenter = (DeliveryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CreateOrderStepOneFragment target) {
            return target.createPresenter();
        }
    }
}
