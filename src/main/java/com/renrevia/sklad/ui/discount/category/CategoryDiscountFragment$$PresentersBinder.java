/*
 * Gives CategoryDiscountFragment a ConfigPresenter through Moxy. The nested
 * CategoryPresenterBinding asks the fragment to create the presenter and assigns the instance to
 * the fragment's presenter field.
 */
package com.renrevia.sklad.ui.discount.category;

import java.util.ArrayList;
import java.util.List;

import product.config.ConfigPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Supplies the binding that creates and injects the fragment's presenter.
public class CategoryDiscountFragment$$PresentersBinder extends PresenterBinder<CategoryDiscountFragment> {

    public class CategoryPresenterBinding extends PresenterField<CategoryDiscountFragment> {

        public CategoryPresenterBinding() {
            // The cast in bind must accept whatever createPresenter returns. If it returns
            // anything other than a ConfigPresenter, bind throws ClassCastException.
            super("presenter", null, ConfigPresenter.class);
        }

        @Override
        public void bind(CategoryDiscountFragment target, MvpPresenter p) {
            target.presenter = (ConfigPresenter) p;
        }

        @Override
        public MvpPresenter<?> providePresenter(CategoryDiscountFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super CategoryDiscountFragment>> getPresenterFields() {
        List<PresenterField<? super CategoryDiscountFragment>> result = new ArrayList<>(1);
        result.add(new CategoryPresenterBinding());
        return result;
    }
}
