/*
 * Gives Moxy one presenter field for CreateProductReviewFragment, typed as
 * ProductDetailsPresenter: providePresenter asks the fragment to build the presenter, and bind
 * writes the instance Moxy hands back into the fragment's presenter field.
 */
package com.renrevia.sklad.ui.product.create_review_product;

import java.util.ArrayList;
import java.util.List;

import product.ProductDetailsPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import moxy.presenter.PresenterField;

public class CreateProductReviewFragment$$PresentersBinder extends PresenterBinder<CreateProductReviewFragment> {

    @Override
    public List<PresenterField<? super CreateProductReviewFragment>> getPresenterFields() {
        // Capacity one, as exactly one binding is added.
        List<PresenterField<? super CreateProductReviewFragment>> binders = new ArrayList<>(1);
        binders.add(new ReviewPresenterBinding());
        return binders;
    }

    public class ReviewPresenterBinding extends PresenterField<CreateProductReviewFragment> {
        @SuppressWarnings("ConstantConditions")
        public ReviewPresenterBinding() {
            super("presenter", null, ProductDetailsPresenter.class);
        }

        @Override
        public void bind(CreateProductReviewFragment target, MvpPresenter presenter) {
            // The cast requires the presenter Moxy passes to be a ProductDetailsPresenter; any
            // other class throws ClassCastException here.
            target.presenter = (ProductDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CreateProductReviewFragment target) {
            return target.createPresenter();
        }
    }
}
