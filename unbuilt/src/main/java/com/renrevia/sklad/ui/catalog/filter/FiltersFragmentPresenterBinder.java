package com.renrevia.sklad.ui.catalog.filter;

import java.util.ArrayList;
import java.util.List;

import filter.FilterPresenter;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import binding.PresenterBinder;

/**
 * Supplies the single presenter binding for FiltersFragment, for its "presenter" field of type
 * FilterPresenter.
 */
public class FiltersFragmentPresenterBinder extends BindingsProviderBase<FiltersFragment> {

    @Override
    public List<PresenterBinder<FiltersFragment>> getBindings() {
        List<PresenterBinder<FiltersFragment>> result = new ArrayList<>(1);
        result.add(new PresenterFieldBinding());
        return result;
    }

    public class PresenterFieldBinding extends PresenterBinder<FiltersFragment> {

        public PresenterFieldBinding() {
            super("presenter", null, FilterPresenter.class);
        }

        @Override
        public void setPresenter(FiltersFragment fragment, BasePresenter presenter) {
            // Writes the field directly, so it must stay non-private and in this package.
            fragment.presenter = (FilterPresenter) presenter;
        }
        @Override
        public BasePresenter<?> providePresenter(FiltersFragment fragment) {
            // Creation goes through createPresenter, which also reads the fragment arguments.
            return fragment.createPresenter();
        }
    }

}
