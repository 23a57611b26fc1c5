/*
 * Provides Moxy binding for DistanceSaleFragment. getPresenterFields returns one PresenterBinding:
 * its providePresenter gets a DistanceSalePresenter from the fragment's createPresenter, and its
 * bind writes it into the fragment's presenter field.
 */
package com.renrevia.sklad.ui.info.distance_sale;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presentation.DistanceSalePresenter;

// Binds the "presenter" field of DistanceSaleFragment to the presenter it provides.
public class DistanceSaleFragment$$PresentersBinder extends PresenterBinder<DistanceSaleFragment> {
    public class PresenterBinding extends PresenterField<DistanceSaleFragment> {
        public PresenterBinding() {
            super("presenter", null, DistanceSalePresenter.class);
        }

        @Override
        public void bind(DistanceSaleFragment target, MvpPresenter presenter) {
            target.presenter = (DistanceSalePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DistanceSaleFragment target) {
            // The fragment owns construction. This binding only forwards what createPresenter
            // returns.
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super DistanceSaleFragment>> getPresenterFields() {
        // A new list with capacity 1 is built on each call, holding the single binding.
        List<PresenterField<? super DistanceSaleFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }
}
