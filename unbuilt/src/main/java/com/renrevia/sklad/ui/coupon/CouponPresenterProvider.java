package com.renrevia.sklad.ui.coupon;

import java.util.ArrayList;
import java.util.List;

import presentation.CouponPresenter;
import yc.f_2;
import yc.i_2;
import zc.a_2;

public class CouponPresenterProvider extends i_2<CouponDetailsFragment> {


    @Override
    public List<a_2<CouponDetailsFragment>> a() {

        // Exactly one binder, since the fragment has a single presenter field.
        List<a_2<CouponDetailsFragment>> result = new ArrayList<>(1);

        result.add(new PresenterBinder());

        return result;
    }

    // Binds the fragment's "presenter" field to the presenter it creates
    public class PresenterBinder extends a_2<CouponDetailsFragment> {

        public PresenterBinder() {
            // The name must match the fragment's presenter field and type.
            super("presenter", null, CouponPresenter.class);
        }

        @Override
        public f_2<?> d(CouponDetailsFragment viewObject) {

            return viewObject.createPresenter();
        }

        @Override
        public void a(CouponDetailsFragment target, f_2 presenter) {

            // This cast holds because createPresenter returns a CouponPresenter.
            target.presenter = (CouponPresenter) presenter;
        }
    }
}
