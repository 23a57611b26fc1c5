package com.renrevia.sklad.ui.discount.category;

import java.util.ArrayList;
import java.util.List;

import product.config.ConfigPresenter;
import mvp.BasePresenter;
import mvp.BindingsProviderBase;
import binder.PresenterBinder;

// Supplies the binding that creates and injects the fragment's presenter.
public class CategoryPresenterProvider extends BindingsProviderBase<CategoryDiscountFragment> {

    /**
     * Builds the presenter through the fragment's createPresenter and stores it in the fragment's
     * presenter field.
     */
    public class CategoryPresenterBinding extends PresenterBinder<CategoryDiscountFragment> {

        public CategoryPresenterBinding() {
            super("presenter", null, ConfigPresenter.class);
        }

        @Override
        public void setPresenter(CategoryDiscountFragment target, BasePresenter p) {
            // A presenter of any other type throws ClassCastException here.
            target.presenter = (ConfigPresenter) p;
        }

        @Override
        public BasePresenter<?> providePresenter(CategoryDiscountFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterBinder<CategoryDiscountFragment>> getBindings() {
        // A new single-element list is returned on every call.
        List<PresenterBinder<CategoryDiscountFragment>> result = new ArrayList<>(1);
        result.add(new CategoryPresenterBinding());
        return result;
    }
}
