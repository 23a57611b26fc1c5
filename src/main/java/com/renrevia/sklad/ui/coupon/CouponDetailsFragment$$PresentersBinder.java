/*
 * Registers one binding with Moxy, so that CouponDetailsFragment receives a CouponPresenter made
 * by its own createPresenter and stored in its presenter field.
 */
package com.renrevia.sklad.ui.coupon;

import java.util.ArrayList;
import java.util.List;

import app.coupon.base.CouponPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CouponDetailsFragment$$PresentersBinder extends PresenterBinder<CouponDetailsFragment> {


    @Override
    public List<PresenterField<? super CouponDetailsFragment>> getPresenterFields() {

        List<PresenterField<? super CouponDetailsFragment>> result = new ArrayList<>(1);

        // Inside this class, the name PresenterBinder means the nested PresenterField subclass
        // below, which shadows the imported moxy.PresenterBinder. This line therefore creates the
        // field binding, not another binder.
        result.add(new PresenterBinder());

        return result;
    }

    // Binds the fragment's "presenter" field to the presenter it creates
    public class PresenterBinder extends PresenterField<CouponDetailsFragment> {

        public PresenterBinder() {
            super("presenter", null, CouponPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(CouponDetailsFragment viewObject) {

            return viewObject.createPresenter();
        }

        @Override
        public void bind(CouponDetailsFragment target, MvpPresenter presenter) {

            target.presenter = (CouponPresenter) presenter;
        }
    }
}
