package com.renrevia.sklad.ui.discount;

import java.util.ArrayList;
import java.util.List;

import content.ContentRouter;
import mvp.BasePresenter;
import mvp.BindingsProviderBase;
import binder.PresenterBinder;

// Supplies the binding that creates and injects the fragment's presenter.
public class DiscountPresenterProvider extends BindingsProviderBase<DiscountFragment> {

    public class PresenterBinding extends PresenterBinder<DiscountFragment> {

        public PresenterBinding() {
            super("presenter", null, ContentRouter.class);
        }

        @Override
        public void setPresenter(DiscountFragment target, BasePresenter p) {
            // Any presenter that is not a ContentRouter throws ClassCastException here.
            target.presenter = (ContentRouter) p;
        }

        @Override
        public BasePresenter<?> providePresenter(DiscountFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterBinder<DiscountFragment>> getBindings() {
        // Builds a fresh single-element list on each call, so callers may change it freely.
        List<PresenterBinder<DiscountFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;
    }
}
