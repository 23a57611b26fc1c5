package com.renrevia.sklad.ui.views.add_to_basket_view;

import productcount.ProductCountPresenter;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import mvpbinding.PresenterBinder;

/**
 * Supplies MvpDelegate with the single presenter binding for AddToBasketView.
 */
public class AddToBasketViewBinder extends BindingsProviderBase<AddToBasketView> {
    @Override
    public List<PresenterBinder<AddToBasketView>> getPresenterBinders() {
        List<PresenterBinder<AddToBasketView>> binders = new ArrayList<>(1);
        binders.add(new AddToBasketPresenterBinder());

        return binders;
    }

    public class AddToBasketPresenterBinder extends PresenterBinder<AddToBasketView> {
        public AddToBasketPresenterBinder() {
            // "presenter" matches the field that bindPresenter assigns.
            super("presenter", null, ProductCountPresenter.class);
        }

        @Override
        public BasePresenter<?> createPresenter(AddToBasketView delegate) {
            // The view obtains the presenter from the app repository.
            return delegate.createPresenter();
        }

       @Override
        public void bindPresenter(AddToBasketView delegate, BasePresenter presenter) {
            // The cast holds because createPresenter returns a ProductCountPresenter.
            delegate.presenter = (ProductCountPresenter) presenter;
        }
    }
}
