/*
 * Supplies Moxy with the single binding that gives FiltersFragment a FilterPresenter, built by the
 * fragment and stored in its presenter field.
 */
package com.renrevia.sklad.ui.catalog.filter;

import java.util.ArrayList;
import java.util.List;

import filter.FilterPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class FiltersFragment$$PresentersBinder extends PresenterBinder<FiltersFragment> {

    @Override
    public List<PresenterField<? super FiltersFragment>> getPresenterFields() {
        List<PresenterField<? super FiltersFragment>> result = new ArrayList<>(1);
        result.add(new PresenterFieldBinding());
        return result;
    }

    public class PresenterFieldBinding extends PresenterField<FiltersFragment> {

        public PresenterFieldBinding() {
            super("presenter", null, FilterPresenter.class);
        }

        @Override
        public void bind(FiltersFragment fragment, MvpPresenter presenter) {
            // This FilterPresenter is the one imported from the filter package. A different
            // FilterPresenter under app.filter4 serves FilterValuesFragment, so the import decides
            // which type this cast expects.
            fragment.presenter = (FilterPresenter) presenter;
        }
        @Override
        public MvpPresenter<?> providePresenter(FiltersFragment fragment) {
            return fragment.createPresenter();
        }
    }

}
