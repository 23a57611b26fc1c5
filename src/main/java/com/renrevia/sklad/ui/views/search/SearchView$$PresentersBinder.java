/*
 * Tells Moxy how to create and attach SearchView's only presenter. A single PresenterBinding
 * delegates creation to SearchView.createPresenter, and its bind casts the result to
 * search.SearchPresenter before writing it into the view's field.
 */
package com.renrevia.sklad.ui.views.search;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


import search.SearchPresenter;

/**
 * Supplies the single binder that fills SearchView.presenter.
 */
public class SearchView$$PresentersBinder extends PresenterBinder<SearchView> {
    @Override
    public List<PresenterField<? super SearchView>> getPresenterFields() {
        // Sized for the one binder added below.
        List<PresenterField<? super SearchView>> binders = new ArrayList<>(1);

        binders.add(new PresenterBinding());

        return binders;
    }

    public class PresenterBinding extends PresenterField<SearchView> {
        public PresenterBinding() {
            // "presenter" matches the target field assigned in bind.
            super("presenter", null, SearchPresenter.class);
        }

        @Override
        public void bind(SearchView target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter is not a search.SearchPresenter. That
            // type differs from app.search2.SearchPresenter, which SearchProductsFragment's binder
            // uses.
            target.presenter = (SearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchView target) {
            return target.createPresenter();
        }

    }
}
