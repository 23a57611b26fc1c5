/*
 * Hooks AddToBasketView up to a ProductCountPresenter through Moxy: the single
 * AddToBasketPresenterBinder lets Moxy create the presenter via the view's createPresenter and
 * then assign it, cast, to the view's presenter field.
 */
package com.renrevia.sklad.ui.views.add_to_basket_view;

import productcount.ProductCountPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class AddToBasketView$$PresentersBinder extends PresenterBinder<AddToBasketView> {
    @Override
    public List<PresenterField<? super AddToBasketView>> getPresenterFields() {
        List<PresenterField<? super AddToBasketView>> binders = new ArrayList<>(1);
        binders.add(new AddToBasketPresenterBinder());

        return binders;
    }

    public class AddToBasketPresenterBinder extends PresenterField<AddToBasketView> {
        public AddToBasketPresenterBinder() {
            // Tag "presenter" and the presenter class ProductCountPresenter, matching the type
            // bind casts to.
            super("presenter", null, ProductCountPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(AddToBasketView delegate) {
            return delegate.createPresenter();
        }

       @Override
        public void bind(AddToBasketView delegate, MvpPresenter presenter) {
            // Any presenter other than a ProductCountPresenter fails this cast.
            delegate.presenter = (ProductCountPresenter) presenter;
        }
    }
}
