package com.renrevia.sklad.ui.views.search;

import java.util.ArrayList;
import java.util.List;

import binding.PresenterBinder;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import search.SearchPresenter;

/**
 * Supplies the single binder that fills SearchView.presenter.
 */
public class SearchViewPresenterBinder extends BindingsProviderBase<SearchView> {
    @Override
    public List<PresenterBinder<SearchView>> getBinders() {
        // Sized for the one binder added below.
        List<PresenterBinder<SearchView>> binders = new ArrayList<>(1);

        binders.add(new PresenterBinding());

        return binders;
    }

    public class PresenterBinding extends PresenterBinder<SearchView> {
        public PresenterBinding() {
            // "presenter" matches the target field assigned in bind.
            super("presenter", null, SearchPresenter.class);
        }

        @Override
        public void bind(SearchView target, BasePresenter presenter) {
            target.presenter = (SearchPresenter) presenter;
        }

        @Override
        public BasePresenter<?> create(SearchView target) {
            return target.createPresenter();
        }

    }
}
